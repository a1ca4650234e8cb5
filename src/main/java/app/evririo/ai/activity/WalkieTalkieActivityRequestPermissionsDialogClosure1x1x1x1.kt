/*
 * No-op callback without arguments; invoking it does nothing.
 */
package app.evririo.ai.activity

internal object WalkieTalkieActivityRequestPermissionsDialogClosure1x1x1x1 : () -> Unit {
    override fun invoke() {}
}
