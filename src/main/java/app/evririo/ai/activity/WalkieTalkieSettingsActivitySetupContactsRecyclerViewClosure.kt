/*
 * A stateless, shared callback for taps on contact-list items; the item's isActionButton flag
 * alone decides whether anything is shown.
 */
package app.evririo.ai.activity

import app.evririo.ai.adapter.ContactSettingsAdapter
import app.evririo.ai.utils.ToastUtil

// 联系人点击：操作按钮不处理，其他提示联系人名称
internal object WalkieTalkieSettingsActivitySetupContactsRecyclerViewClosure :
    (ContactSettingsAdapter.ContactItem) -> Unit {

    override fun invoke(contactItem: ContactSettingsAdapter.ContactItem) {
        if (!contactItem.isActionButton) {
            ToastUtil.show("查看联系人: ${contactItem.name}")
        }
    }
}
