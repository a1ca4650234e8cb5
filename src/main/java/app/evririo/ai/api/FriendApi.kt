/*
 * FriendApi turns friend, group, profile and feedback operations into HTTP calls through
 * OkHttpUtil. Many public methods are thin wrappers: they build a request with a factory on the
 * model class and delegate to a core sender such as updateInfo, updateNote, deleteFriend,
 * outFriendGroup, editGroup, inviteGroup or createGroupQr. Each JSON call posts to one /friend
 * endpoint, names the response class to parse, and wraps the caller's NetworkCallback in a
 * per-operation closure object. The two file uploads hand the callback straight to OkHttpUtil
 * instead. The object keeps no mutable state, so calls need no particular order.
 */
package app.evririo.ai.api

import app.evririo.ai.model.AddFriendRequest
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.model.CreateGroupQrRequest
import app.evririo.ai.model.CreateGroupQrResponse
import app.evririo.ai.model.CreateGroupRequest
import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.model.DeleteFriendRequest
import app.evririo.ai.model.DeleteFriendResponse
import app.evririo.ai.model.EditGroupRequest
import app.evririo.ai.model.EditGroupResponse
import app.evririo.ai.model.FriendAvatarUploadResponse
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.model.FriendUpdateInfoRequest
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.GroupQueryPageRequest
import app.evririo.ai.model.GroupQueryPageResponse
import app.evririo.ai.model.InviteGroupRequest
import app.evririo.ai.model.InviteGroupResponse
import app.evririo.ai.model.OutFriendGroupRequest
import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.model.ProblemFeedbackResponse
import app.evririo.ai.model.QueryFriendRequest
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.model.UpdateNoteRequest
import app.evririo.ai.model.UpdateNoteResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import java.io.File
import java.net.URLEncoder

/**
 * A Kotlin object, so there is a single shared instance; its only field is a constant, so
 * concurrent callers share nothing mutable here.
 */
object FriendApi {

    private const val TAG = "FriendApi"

    /**
     * The type defaults to 2 and is sent as its decimal string, so 1 becomes "1". Per
     * getAddFriendTypeDesc, 1 accepts a pending request and 2 starts a new one.
     */
    fun addFriend(
        targetId: String,
        addFriendType: Int = 2,
        callback: NetworkCallback<AddFriendResponse>
    ) {
        getAddFriendTypeDesc(addFriendType)

        val request = AddFriendRequest(targetId, addFriendType.toString())
        OkHttpUtil.postJson(
            endpoint = "/friend/addFriend",
            data = request,
            clazz = AddFriendResponse::class.java,
            callback = FriendApiAddFriendClosure(callback)
        )
    }

    /**
     * Like the other bind and update helpers below, this builds a FriendUpdateInfoRequest through
     * its factory and hands it to updateInfo. All of them share the single /friend/updateInfo
     * endpoint, and the request's type field distinguishes the operations.
     */
    fun bindPhone(
        phone: String,
        phoneCode: String,
        callback: NetworkCallback<FriendUpdateInfoResponse>
    ) {
        val request = FriendUpdateInfoRequest.createBindPhone(phone, phoneCode)
        updateInfo(request, callback)
    }

    fun bindWechat(wechatCode: String, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createBindWechat(wechatCode)
        updateInfo(request, callback)
    }

    /**
     * Shares deleteFriend with deleteSpecificFriends. Per getDeleteTypeDesc, delType "2" clears
     * all friends and "1" deletes only the listed ones.
     */
    fun clearAllFriends(userId: String, callback: NetworkCallback<DeleteFriendResponse>) {
        val request = DeleteFriendRequest.createClearAllFriends(userId)
        deleteFriend(request, callback)
    }

    /**
     * Remark and anniversary edits all go through updateNote. A null userId or extra is passed to
     * the factory unchanged.
     */
    fun clearFriendRemark(
        targetId: String,
        userId: String? = null,
        extra: String? = null,
        callback: NetworkCallback<UpdateNoteResponse>
    ) {
        val request = UpdateNoteRequest.createClearRemark(targetId, userId, extra)
        updateNote(request, callback)
    }

    /**
     * targetIds is sent exactly as given; an empty or duplicated list is not checked here.
     */
    fun createGroup(
        targetIds: List<String>,
        callback: NetworkCallback<CreateGroupResponse>
    ) {
        val request = CreateGroupRequest(targetIds)
        OkHttpUtil.postJson(
            endpoint = "/friend/createGroup",
            data = request,
            clazz = CreateGroupResponse::class.java,
            callback = FriendApiCreateGroupClosure(callback)
        )
    }

    fun createGroupQr(
        request: CreateGroupQrRequest,
        callback: NetworkCallback<CreateGroupQrResponse>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/createGroupQr/",
            data = request,
            clazz = CreateGroupQrResponse::class.java,
            callback = FriendApiCreateGroupQrClosure(callback)
        )
    }

    /**
     * A convenience overload whose groupId defaults to null and groupDataId to 0. Calling
     * createGroupQr with only a named callback resolves to this overload, because the other one
     * has no defaults.
     */
    fun createGroupQr(
        groupId: String? = null,
        groupDataId: Long = 0,
        callback: NetworkCallback<CreateGroupQrResponse>
    ) {
        val request = CreateGroupQrRequest.create(groupId, groupDataId)
        createGroupQr(request, callback)
    }

    /**
     * The core sender for both deletion wrappers. The request's delType selects the kind of
     * deletion on /friend/removeFriend.
     */
    fun deleteFriend(
        request: DeleteFriendRequest,
        callback: NetworkCallback<DeleteFriendResponse>
    ) {
        getDeleteTypeDesc(request.delType)

        OkHttpUtil.postJson(
            endpoint = "/friend/removeFriend",
            data = request,
            clazz = DeleteFriendResponse::class.java,
            callback = FriendApiDeleteFriendClosure2(callback)
        )
    }

    fun deleteSpecificFriends(
        userId: String,
        targetIds: List<String>,
        callback: NetworkCallback<DeleteFriendResponse>
    ) {
        val request = DeleteFriendRequest.createDeleteSpecificFriends(userId, targetIds)
        deleteFriend(request, callback)
    }

    /**
     * Dissolve, leave and remove-members all post to outFriendGroup. Per
     * getGroupOperationTypeDesc, type "1" dissolves, "2" leaves and "3" removes members, and codes
     * 1 and 3 are owner-only.
     */
    fun dissolveGroup(
        groupId: String,
        groupDataId: String? = null,
        groupName: String? = null,
        callback: NetworkCallback<OutFriendGroupResponse>
    ) {
        val request = OutFriendGroupRequest.createDissolveGroup(groupId, groupDataId, groupName)
        outFriendGroup(request, callback)
    }

    fun editGroup(
        request: EditGroupRequest,
        callback: NetworkCallback<EditGroupResponse>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/editGroup",
            data = request,
            clazz = EditGroupResponse::class.java,
            callback = FriendApiEditGroupClosure(callback)
        )
    }

    fun inviteGroup(
        request: InviteGroupRequest,
        callback: NetworkCallback<InviteGroupResponse>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/inviteGroup",
            data = request,
            clazz = InviteGroupResponse::class.java,
            callback = FriendApiInviteGroupClosure2(callback)
        )
    }

    /**
     * Here groupDataId is an Int defaulting to 0, while dissolveGroup and leaveGroup take it as a
     * nullable String. Callers switching between them must convert it.
     */
    fun inviteGroup(
        groupId: String,
        groupDataId: Int = 0,
        groupName: String? = null,
        targetIds: List<String>,
        type: String? = null,
        callback: NetworkCallback<InviteGroupResponse>
    ) {
        val request =
            InviteGroupRequest.create(groupId, groupDataId, groupName, targetIds, type)
        inviteGroup(request, callback)
    }

    fun leaveGroup(
        groupId: String,
        groupDataId: String? = null,
        groupName: String? = null,
        callback: NetworkCallback<OutFriendGroupResponse>
    ) {
        val request = OutFriendGroupRequest.createLeaveGroup(groupId, groupDataId, groupName)
        outFriendGroup(request, callback)
    }

    fun oneKeyBindPhone(phone: String, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createOneKeyBindPhone(phone)
        updateInfo(request, callback)
    }

    /**
     * The single sender for the three group exit operations above. The request's type field
     * decides which one the server performs.
     */
    fun outFriendGroup(
        request: OutFriendGroupRequest,
        callback: NetworkCallback<OutFriendGroupResponse>
    ) {
        getGroupOperationTypeDesc(request.type)

        OkHttpUtil.postJson(
            endpoint = "/friend/outFriendGroup",
            data = request,
            clazz = OutFriendGroupResponse::class.java,
            callback = FriendApiOutFriendGroupClosure2(callback)
        )
    }

    fun queryFriend(
        keyWord: String,
        callback: NetworkCallback<QueryFriendResponse>
    ) {
        val request = QueryFriendRequest(keyWord = keyWord)
        OkHttpUtil.postJson(
            endpoint = "/friend/queryFriend",
            data = request,
            clazz = QueryFriendResponse::class.java,
            callback = FriendApiQueryFriendClosure(callback)
        )
    }

    /**
     * Reuses /friend/queryFriend with an empty keyword, narrowed by a numeric group id. The
     * members come back through their own closure.
     */
    fun queryGroupMembers(
        groupId: String,
        callback: NetworkCallback<QueryFriendResponse>
    ) {
        // Non-numeric ids fall back to 0. For example, "42" becomes 42L, while "g42", "" or a
        // value above Long.MAX_VALUE all become 0L and query group 0.
        val groupIdLong = groupId.toLongOrNull() ?: 0L
        val request = QueryFriendRequest(keyWord = "", groupId = groupIdLong)
        OkHttpUtil.postJson(
            endpoint = "/friend/queryFriend",
            data = request,
            clazz = QueryFriendResponse::class.java,
            callback = FriendApiQueryGroupMembersClosure(callback)
        )
    }

    /**
     * Takes a FriendQueryPageRequest and delivers the whole GroupQueryPageResponse.
     * queryGroupPageDetail hits the same endpoint but gives its caller a List of GroupInfo
     * instead.
     */
    fun queryGroupPage(
        request: FriendQueryPageRequest,
        callback: NetworkCallback<GroupQueryPageResponse>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/queryGroupPage",
            data = request,
            clazz = GroupQueryPageResponse::class.java,
            callback = FriendApiQueryGroupPageClosure(callback)
        )
    }

    /**
     * The callback is the second positional parameter, so pageNum and pageSize must be named or
     * placed after it. With the defaults a single request asks for page 1 with up to 1000 groups.
     */
    fun queryGroupPage(
        groupImId: String,
        callback: NetworkCallback<List<GroupInfo>>,
        pageNum: Int = 1,
        pageSize: Int = 1000
    ) {
        val request = GroupQueryPageRequest.create(groupImId, pageNum, pageSize)
        queryGroupPageDetail(request, callback)
    }

    /**
     * The body is parsed as GroupQueryPageResponse, but the caller's callback expects
     * List<GroupInfo>. FriendApiQueryGroupPageDetailClosure sits between the two.
     */
    fun queryGroupPageDetail(
        request: GroupQueryPageRequest,
        callback: NetworkCallback<List<GroupInfo>>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/queryGroupPage",
            data = request,
            clazz = GroupQueryPageResponse::class.java,
            callback = FriendApiQueryGroupPageDetailClosure(callback)
        )
    }

    fun queryPage(
        request: FriendQueryPageRequest,
        callback: NetworkCallback<FriendQueryPageResponse>
    ) {
        OkHttpUtil.postJson(
            endpoint = "/friend/queryPage",
            data = request,
            clazz = FriendQueryPageResponse::class.java,
            callback = FriendApiQueryPageClosure(callback)
        )
    }

    /**
     * The id travels in the query string rather than the body. The request still posts an empty
     * JSON map with an explicit Content-Type header.
     */
    fun queryUserInfo(
        imUserId: String,
        callback: NetworkCallback<QueryUserInfoResponse>
    ) {
        // URLEncoder applies form encoding with UTF-8. For example, "a b&c" becomes "a+b%26c", so
        // spaces or ampersands in the id cannot split the query.
        val endpoint = "/friend/queryUserInfo?imUserId=${URLEncoder.encode(imUserId, "UTF-8")}"
        OkHttpUtil.postJson(
            endpoint = endpoint,
            data = emptyMap<String, Any>(),
            headers = mapOf("Content-Type" to "application/json"),
            clazz = QueryUserInfoResponse::class.java,
            callback = FriendApiQueryUserInfoClosure(callback)
        )
    }

    /**
     * Posts to the same /friend/removeFriend endpoint as deleteFriend, but builds the request from
     * a caller-supplied delType without a factory. It also uses a different closure.
     */
    fun removeFriend(
        userId: String,
        delType: String,
        targetIds: List<String>,
        callback: NetworkCallback<DeleteFriendResponse>
    ) {
        val request = DeleteFriendRequest(userId, delType, targetIds)
        OkHttpUtil.postJson(
            endpoint = "/friend/removeFriend",
            data = request,
            clazz = DeleteFriendResponse::class.java,
            callback = FriendApiRemoveFriendClosure(callback)
        )
    }

    fun removeGroupMembers(
        groupId: String,
        targetIds: List<String>,
        callback: NetworkCallback<OutFriendGroupResponse>
    ) {
        val request = OutFriendGroupRequest.createRemoveMembers(groupId, targetIds)
        outFriendGroup(request, callback)
    }

    /**
     * Per getFriendNoteTypeDesc, note type "1" edits the friend remark and "2" edits the
     * close-friend anniversary. The factory chosen here and in setFriendRemark decides which one
     * is sent.
     */
    fun setFriendAnniversary(
        targetId: String,
        userId: String? = null,
        anniversary: String,
        extra: String? = null,
        callback: NetworkCallback<UpdateNoteResponse>
    ) {
        val request = UpdateNoteRequest.createUpdateAnniversary(targetId, userId, anniversary, extra)
        updateNote(request, callback)
    }

    fun setFriendRemark(
        targetId: String,
        userId: String? = null,
        remarkName: String,
        extra: String? = null,
        callback: NetworkCallback<UpdateNoteResponse>
    ) {
        val request = UpdateNoteRequest.createUpdateRemark(targetId, userId, remarkName, extra)
        updateNote(request, callback)
    }

    /**
     * Sends a multipart form to /friend/problem. Text fields and screenshots share one request,
     * and the response is handed unwrapped to the caller's callback.
     */
    fun submitProblemFeedback(
        problemDescription: String?,
        contactInfo: String?,
        screenshots: List<File>?,
        callback: NetworkCallback<ProblemFeedbackResponse>
    ) {
        val formData = mutableMapOf<String, String>()
        // A null, empty or whitespace-only value leaves the key out of the form entirely, rather
        // than sending an empty field. For example, "  " produces no problemDescription entry.
        val normalizedProblemDescription = problemDescription?.takeIf { it.isNotBlank() }
        normalizedProblemDescription?.let { formData["problemDescription"] = it }
        val normalizedContactInfo = contactInfo?.takeIf { it.isNotBlank() }
        normalizedContactInfo?.let { formData["contactInfo"] = it }

        // Null becomes an empty list. toList copies the caller's list, so later changes to it do
        // not alter what is uploaded.
        val screenshotsTaken = (screenshots ?: emptyList()).toList()
        // With no screenshots the same multipart call still runs, with an empty file list, so the
        // text fields are submitted on their own.
        if (screenshotsTaken.isEmpty()) {
            OkHttpUtil.uploadFilesWithSameKey(
                url = "/friend/problem",
                fileKey = "multipartFiles",
                fileList = emptyList(),
                params = formData,
                clazz = ProblemFeedbackResponse::class.java,
                callback = callback
            )
            return
        }

        // Every screenshot is sent under the same form key, multipartFiles.
        OkHttpUtil.uploadFilesWithSameKey(
            url = "/friend/problem",
            fileKey = "multipartFiles",
            fileList = screenshotsTaken,
            params = formData,
            clazz = ProblemFeedbackResponse::class.java,
            callback = callback
        )
    }

    fun updateAvatar(avatarUrl: String, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createUpdateAvatar(avatarUrl)
        updateInfo(request, callback)
    }

    /**
     * permissionType goes straight to the factory without a range check.
     */
    fun updateFriendPermission(
        permissionType: Int,
        callback: NetworkCallback<FriendUpdateInfoResponse>
    ) {
        val request = FriendUpdateInfoRequest.createUpdateFriendPermission(permissionType)
        updateInfo(request, callback)
    }

    fun updateGender(gender: Int, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createUpdateGender(gender)
        updateInfo(request, callback)
    }

    /**
     * The only wrapper over editGroup. The factory fills the request from the group id and its new
     * name.
     */
    fun updateGroupName(
        groupId: String,
        groupName: String,
        callback: NetworkCallback<EditGroupResponse>
    ) {
        val request = EditGroupRequest.createUpdateGroupName(groupId, groupName)
        editGroup(request, callback)
    }

    /**
     * The single sender for all profile updates. Each wrapper above differs only in the request
     * its factory builds.
     */
    fun updateInfo(
        request: FriendUpdateInfoRequest,
        callback: NetworkCallback<FriendUpdateInfoResponse>
    ) {
        getUpdateTypeDesc(request.type)

        OkHttpUtil.postJson(
            endpoint = "/friend/updateInfo",
            data = request,
            clazz = FriendUpdateInfoResponse::class.java,
            callback = FriendApiUpdateInfoClosure(callback)
        )
    }

    fun updateNickname(nickname: String, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createUpdateNickname(nickname)
        updateInfo(request, callback)
    }

    /**
     * The single sender for friend-note edits. Both the remark and anniversary wrappers end up
     * here.
     */
    fun updateNote(request: UpdateNoteRequest, callback: NetworkCallback<UpdateNoteResponse>) {
        getFriendNoteTypeDesc(request.type)

        OkHttpUtil.postJson(
            endpoint = "/friend/updateNote",
            data = request,
            clazz = UpdateNoteResponse::class.java,
            callback = FriendApiUpdateNoteClosure(callback)
        )
    }

    fun updatePhone(
        newPhone: String,
        phoneCode: String,
        callback: NetworkCallback<FriendUpdateInfoResponse>
    ) {
        val request = FriendUpdateInfoRequest.createUpdatePhone(newPhone, phoneCode)
        updateInfo(request, callback)
    }

    fun updateTalkCode(talkCode: String, callback: NetworkCallback<FriendUpdateInfoResponse>) {
        val request = FriendUpdateInfoRequest.createUpdateTalkCode(talkCode)
        updateInfo(request, callback)
    }

    /**
     * groupId becomes the last path segment, so "15" posts to /friend/avatar/15. The file is sent
     * under the form key avatarfile with no extra fields, and the callback is passed unwrapped.
     */
    fun uploadAvatar(
        groupId: String,
        avatarFile: File,
        callback: NetworkCallback<FriendAvatarUploadResponse>
    ) {
        val endpoint = "/friend/avatar/$groupId"
        OkHttpUtil.uploadFile(
            url = endpoint,
            file = avatarFile,
            fileKey = "avatarfile",
            params = null,
            clazz = FriendAvatarUploadResponse::class.java,
            callback = callback
        )
    }

    /**
     * Maps the add-friend code to a human-readable label. Any code other than 1 or 2 gives the
     * unknown label with the raw number embedded, so 5 yields a label ending in (5).
     */
    private fun getAddFriendTypeDesc(addFriendType: Int): String {
        return when (addFriendType) {
            1 -> "接受好友申请"
            2 -> "发起添加好友操作"
            else -> "未知类型($addFriendType)"
        }
    }

    /**
     * Accepts a nullable code. Null falls to the else branch, and the string template prints it as
     * "null" inside the unknown label.
     */
    private fun getDeleteTypeDesc(delType: String?): String {
        return when (delType) {
            "1" -> "删除指定好友"
            "2" -> "清理全部好友"
            else -> "未知类型($delType)"
        }
    }

    /**
     * Labels note types "1" (remark) and "2" (anniversary). Anything else, including null, gets
     * the unknown-modification label with the raw value.
     */
    private fun getFriendNoteTypeDesc(type: String?): String {
        return when (type) {
            "1" -> "修改好友备注"
            "2" -> "修改亲密好友纪念日"
            else -> "未知修改类型($type)"
        }
    }

    /**
     * Labels the three group operations. A code such as "4" or null produces the unknown-operation
     * label with that value embedded.
     */
    private fun getGroupOperationTypeDesc(type: String?): String {
        return when (type) {
            "1" -> "解散群组（仅限群主）"
            "2" -> "本人退出群组"
            "3" -> "移除群友（仅限群主）"
            else -> "未知操作类型($type)"
        }
    }

    /**
     * Covers codes "1" through "8", from the nickname change up to the WeChat binding. Since the
     * parameter is non-null, only a code outside that range, such as "9", reaches the unknown
     * label.
     */
    private fun getUpdateTypeDesc(type: String): String {
        return when (type) {
            "1" -> "修改昵称"
            "2" -> "修改头像"
            "3" -> "修改手机号"
            "4" -> "修改性别"
            "5" -> "修改被添加好友的方式"
            "6" -> "绑定手机号"
            "7" -> "一键绑定手机号"
            "8" -> "绑定微信"
            else -> "未知类型($type)"
        }
    }
}
