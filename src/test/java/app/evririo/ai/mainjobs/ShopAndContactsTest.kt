package app.evririo.ai.mainjobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.activity.AccessoryDetailActivity
import app.evririo.ai.activity.MessageListActivity
import app.evririo.ai.activity.MyConversationActivity
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.model.GoodsInfoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** Jobs 21-22: the contacts tab (browse, search, start talking, new friends) and the accessories shop. */
class ShopAndContactsTest : MainBase() {
    @Before
    fun setUp() = startSdks()

    @Test
    fun contactsSearchAndStartTalking() {
        val me = newUser()
        val friends = listOf(newUser(), newUser())
        friends.forEach { befriend(me, it) }
        val main = launchMain(me)
        main.findViewById<View>(R.id.location)!!.performClick()
        idle()
        // the Speech tab has a recycler_view too: look inside the contacts tab
        val tab = main.supportFragmentManager.findFragmentByTag("locationFragment")!!.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("two friends under the header") { list.adapter!!.itemCount == 3 }
        val search = tab.findViewById<EditText>(R.id.search_edit_text)!!
        val nick = "用户" + friends[1].userName.takeLast(4)
        search.setText(nick.takeLast(4))
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        list.row(1).performClick()
        assertEquals(friends[1].imUserId, nextActivity(WalkieTalkieActivity::class.java).getStringExtra(WalkieTalkieActivity.EXTRA_CONTACT_ID))
        search.setText("")
        idle()
        assertEquals(3, list.adapter!!.itemCount)
        list.row(0).performClick()
        assertEquals(MessageListActivity::class.java.name, started())
    }

    @Test
    fun goodsListOpensDetailWithBuyLinksAndService() {
        val main = launchMain(newUser())
        main.findViewById<View>(R.id.accessories)!!.performClick()
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag("accessoriesFragment")!!.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.acc_recycler_view)!!
        waitFor("goods") { list.adapter!!.itemCount == 3 }
        list.row(0).performClick()
        val toDetail = nextActivity(AccessoryDetailActivity::class.java)
        val detail = Robolectric.buildActivity(AccessoryDetailActivity::class.java, toDetail).setup().get()
        assertEquals("蓝牙对讲按键", detail.findViewById<TextView>(R.id.text_view)!!.text.toString())
        assertEquals("99.00", detail.findViewById<TextView>(R.id.price_text)!!.text.toString())
        assertEquals("￥129.00", detail.findViewById<TextView>(R.id.old_price)!!.text.toString())
        for ((button, url) in listOf(R.id.btn_pdd to "https://shop.example/pdd/1", R.id.btn_tb to "https://shop.example/tb/1", R.id.btn_dy to "https://shop.example/tk/1")) {
            detail.findViewById<View>(button)!!.performClick()
            val open = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, open.action to open.dataString)
        }
        detail.findViewById<View>(R.id.btn_service)!!.performClick()
        assertEquals(MyConversationActivity::class.java.name, started())
    }

    @Test
    fun detailHidesAbsentLinks() {
        val item = GoodsInfoItem("套", null, null, "1", null, "0", tbUrl = "", pddUrl = null, tkUrl = "https://shop.example/tk/9")
        val intent = Intent(app, AccessoryDetailActivity::class.java).putExtra("extra_product", item)
        val detail = Robolectric.buildActivity(AccessoryDetailActivity::class.java, intent).setup().get()
        assertEquals(listOf(false, false, true), listOf(R.id.btn_pdd, R.id.btn_tb, R.id.btn_dy).map { shown(detail.findViewById(it)) })
        assertEquals("￥", detail.findViewById<TextView>(R.id.old_price)!!.text.toString())
    }
}
