/*
 * Builds the request body for updating a target's remark or anniversary, with companion factories
 * that fill in the type code so callers pass only the fields that matter. Each property has an
 * explicit serialized name, so renaming a Kotlin property leaves its wire key unchanged. Type "1"
 * pairs with remarkName and type "2" with anniversary.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 更新备注/纪念日请求模型
 *
 * - targetId: 目标id
 * - userId: 操作者用户id（可选）
 * - extra: 额外信息（可选）
 * - remarkName: 备注名（可选）
 * - type: 更新类型，"1"=更新备注，"2"=更新纪念日
 * - anniversary: 纪念日日期（可选）
 */
@Keep
data class UpdateNoteRequest(
    @SerializedName("targetId")
    val targetId: String,
    
    @SerializedName("userId")
    val userId: String? = null,
    
    @SerializedName("extra")
    val extra: String? = null,
    
    @SerializedName("remarkName")
    val remarkName: String? = null,
    
    @SerializedName("type")
    val type: String? = null,
    
    @SerializedName("anniversary")
    val anniversary: String? = null
) {
    /**
     * The factories differ only in which fields they set and which type code they use, and any
     * field not passed stays null.
     */
    companion object {
        /**
         * 创建更新备注请求
         */
        fun createUpdateRemark(
            targetId: String,
            userId: String? = null,
            remarkName: String? = null,
            extra: String? = null
        ): UpdateNoteRequest {
            // This factory sets type "1" and leaves anniversary null, so createUpdateRemark("42",
            // remarkName = "x") gives targetId "42", type "1" and remarkName "x".
            return UpdateNoteRequest(
                targetId = targetId,
                userId = userId,
                type = "1", // 更新备注
                remarkName = remarkName,
                extra = extra
            )
        }
        
        /**
         * 创建更新纪念日请求
         */
        fun createUpdateAnniversary(
            targetId: String,
            userId: String? = null,
            anniversary: String? = null,
            extra: String? = null
        ): UpdateNoteRequest {
            // This factory sets type "2" and leaves remarkName null, and the anniversary string is
            // passed through with no date format checked here.
            return UpdateNoteRequest(
                targetId = targetId,
                userId = userId,
                type = "2", // 更新纪念日
                anniversary = anniversary,
                extra = extra
            )
        }
        
        /**
         * 创建清空备注请求
         */
        fun createClearRemark(
            targetId: String,
            userId: String? = null,
            extra: String? = null
        ): UpdateNoteRequest {
            // The result equals createUpdateRemark(targetId, userId, null, extra), since it is a
            // type "1" request whose remarkName is null.
            return UpdateNoteRequest(
                targetId = targetId,
                userId = userId,
                type = "1", // 更新备注
                remarkName = null, // 清空备注
                extra = extra
            )
        }
        
        /**
         * 通用创建方法
         */
        fun create(
            targetId: String,
            userId: String? = null,
            extra: String? = null,
            remarkName: String? = null,
            type: String? = null,
            anniversary: String? = null
        ): UpdateNoteRequest {
            // Every field is passed through exactly as given and no type code is filled in, so the
            // caller chooses it.
            return UpdateNoteRequest(
                targetId = targetId,
                userId = userId,
                extra = extra,
                remarkName = remarkName,
                type = type,
                anniversary = anniversary
            )
        }
    }
}
