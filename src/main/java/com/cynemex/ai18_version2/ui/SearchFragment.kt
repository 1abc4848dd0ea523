/*
 * A search screen that sends taps on its search box and its ten hot-term labels through one login
 * check before opening search details. The profile entry skips that check. toActivity reads the
 * stored user name. If it is empty, it shows a dialog whose callback starts either one-key login
 * or the regular login screen. Otherwise it opens SearchDetailsActivity through the callback given
 * to KotlinUtils.getTag.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.FragmentSearchBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.KotlinUtils
import login.OneKeyLoginHelper

class SearchFragment : BaseFragment<FragmentSearchBinding>() {



    override fun initContentView(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        bundle: Bundle?
    ): Int {
        // Only the layout id is returned; the inflater, group and bundle arguments go unused here.
        return R.layout.fragment_search
    }

    override fun initData() {
        super.initData()



        // The profile entry opens MineNewActivity directly, with none of the login gating that
        // toActivity applies.
        viewBinding.tvMine.setOnClickListener {
            startActivity(Intent(requireActivity(), MineNewActivity::class.java))


        }

        // The search box passes an empty string, so details open with no preset term, while each
        // hot label passes its shown text unchanged.
        viewBinding.tvSearch.setOnClickListener {
            toActivity("")
        }

        viewBinding.tvHot1.setOnClickListener {
            toActivity(viewBinding.tvHot1.text.toString())
        }
        viewBinding.tvHot3.setOnClickListener {
            toActivity(viewBinding.tvHot3.text.toString())
        }
        viewBinding.tvHot4.setOnClickListener {
            toActivity(viewBinding.tvHot4.text.toString())
        }
        viewBinding.tvHot5.setOnClickListener {
            toActivity(viewBinding.tvHot5.text.toString())
        }
        viewBinding.tvHot6.setOnClickListener {
            toActivity(viewBinding.tvHot6.text.toString())
        }
        viewBinding.tvHot7.setOnClickListener {
            toActivity(viewBinding.tvHot7.text.toString())
        }
        viewBinding.tvHot8.setOnClickListener {
            toActivity(viewBinding.tvHot8.text.toString())
        }
        viewBinding.tvHot9.setOnClickListener {
            toActivity(viewBinding.tvHot9.text.toString())
        }
        viewBinding.tvHot10.setOnClickListener {
            toActivity(viewBinding.tvHot10.text.toString())
        }
        viewBinding.tvHot2.setOnClickListener {
            toActivity(viewBinding.tvHot2.text.toString())
        }

    }


    /**
     * TextUtils.isEmpty counts both null and an empty user name as logged out. The login branch
     * never starts the search afterwards, so the user must tap again once logged in.
     */
    fun toActivity(str: String): Unit {
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().userName)) {
            PublicDialog.newInstance(7)
                .setCallback {
                    // Not logged in: prefer one-key login when available, else the regular login screen
                    if (ChatBeanStore.isOneKeyLoginEnabled()) {
                        // The helper is created on the first logged-out tap and the same instance
                        // is reused on later taps.
                        if (oneKeyLoginUtils == null) {
                            oneKeyLoginUtils =
                                OneKeyLoginHelper();
                        }
                        oneKeyLoginUtils!!.startLogin(requireActivity())
                    } else {
                        startActivity(
                            Intent(
                                requireActivity(),
                                LoginActivity::class.java
                            )
                        )
                    }
                }
                .show(
                    requireActivity().supportFragmentManager,
                    "PublicDialog"
                )
        } else {
            // Search details open only if and when KotlinUtils.getTag invokes this callback; str
            // is forwarded as is, even when empty.
            KotlinUtils.getTag(requireActivity()) {
                                SearchDetailsActivity.startIntent(
                                    requireActivity(),
                                    str
                                )
                            }

        }
    }




    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Each call returns a new fragment with no arguments Bundle attached.
     */
    companion object {  // 这里的@JvmStatic注解表示这是一个静态方法，我们可以从Java中通过SearchFragment.newFragments()来调用这个方法。
        @JvmStatic
        fun newFragments(): SearchFragment {
            return SearchFragment()
        }
    }

}
