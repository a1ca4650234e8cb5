/*
 * Finds the CustomTextType whose type code equals the argument, else returns null.
 */
@file:JvmName("CustomTextTypeKt")

package app.evririo.ai.extensions

fun getCustomTextType(type:Int):CustomTextType?{
    CustomTextType.entries.forEach {
        if (it.type==type){
            return it
        }
    }
    return null
}
