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
        return R.layout.fragment_search
    }

    override fun initData() {
        super.initData()



        // Opens MineNewActivity directly, without the login check that toActivity applies.
        viewBinding.a.setOnClickListener {
            startActivity(Intent(requireActivity(), MineNewActivity::class.java))


        }

        // Passes an empty query, unlike the other handlers, which pass their own view's text.
        viewBinding.b.setOnClickListener {
            toActivity("")
        }

        viewBinding.c.setOnClickListener {
            // The text is read when the click happens, so later changes to it are picked up.
            toActivity(viewBinding.c.text.toString())
        }
        viewBinding.e.setOnClickListener {
            toActivity(viewBinding.e.text.toString())
        }
        viewBinding.f.setOnClickListener {
            toActivity(viewBinding.f.text.toString())
        }
        viewBinding.g.setOnClickListener {
            toActivity(viewBinding.g.text.toString())
        }
        viewBinding.h.setOnClickListener {
            toActivity(viewBinding.h.text.toString())
        }
        viewBinding.i.setOnClickListener {
            toActivity(viewBinding.i.text.toString())
        }
        viewBinding.j.setOnClickListener {
            toActivity(viewBinding.j.text.toString())
        }
        viewBinding.k.setOnClickListener {
            toActivity(viewBinding.k.text.toString())
        }
        viewBinding.l.setOnClickListener {
            toActivity(viewBinding.l.text.toString())
        }
        viewBinding.d.setOnClickListener {
            toActivity(viewBinding.d.text.toString())
        }

    }


    /**
     * Every search entry goes through this check. Without a stored user name, a login prompt is
     * shown instead and str is not used, so after logging in the user has to tap again.
     */
    fun toActivity(str: String): Unit {
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().userName)) {
            PublicDialog.newInstance(7)
                .setCallback {
                    // Not logged in: prefer one-key login when available, else the regular login screen
                    if (ChatBeanStore.isOneKeyLoginEnabled()) {
                        // The helper is created on the first prompt and reused on later ones.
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
            // The search screen starts only from this callback, so it opens only if getTag invokes
            // it.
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


    companion object {  // 这里的@JvmStatic注解表示这是一个静态方法，我们可以从Java中通过SearchFragment.newFragments()来调用这个方法。
        @JvmStatic
        fun newFragments(): SearchFragment {
            return SearchFragment()
        }
    }

}
