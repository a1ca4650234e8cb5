package app.evririo.ai.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.evririo.ai.activity.AccessoryDetailActivity
import app.evririo.ai.adapter.AccessoryGoodsAdapter
import app.evririo.ai.api.UserApi
import app.evririo.ai.model.GoodsInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.FragmentAccessoriesBinding
import app.evririo.ai.utils.UIUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 配件 tab (tab 2 of MainActivity): the accessory goods from POST /user/goodsInfo in a two-column grid;
 * tapping one opens AccessoryDetailActivity. The list is fetched again each time the tab is shown.
 */
class AccessoriesFragment : Fragment() {

    private lateinit var binding: FragmentAccessoriesBinding
    private val goodsAdapter = AccessoryGoodsAdapter { item -> AccessoryDetailActivity.start(requireContext(), item) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccessoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusBar.layoutParams.height = UIUtils.getStatusBarHeight(requireContext()).toInt()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = goodsAdapter
        loadGoods()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) loadGoods()
    }

    private fun loadGoods() {
        binding.emptyText.text = "加载中…"
        UserApi.getGoodsInfo(object : NetworkCallback<GoodsInfoResponse> {
            override fun onSuccess(data: GoodsInfoResponse) {
                val goods = if (data.isSuccess) data.data.orEmpty() else emptyList()
                val message = if (data.isSuccess) "暂无配件" else data.errorMsg
                show(goods, message)
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                show(emptyList(), "加载失败：$message")
            }
        })
    }

    private fun show(goods: List<app.evririo.ai.model.GoodsInfoItem>, emptyMessage: String) {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            goodsAdapter.submitList(goods)
            binding.emptyText.text = emptyMessage
            binding.emptyText.visibility = if (goods.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
