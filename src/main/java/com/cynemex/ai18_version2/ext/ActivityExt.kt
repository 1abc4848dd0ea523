package com.cynemex.ai18_version2.ext

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.BaseDto
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.HttpUtils
import com.cynemex.ai18_version2.net.common.CommonApiService
import com.cynemex.ai18_version2.net.constants.FeatureEnum
import com.cynemex.ai18_version2.ui.LoginActivity
import com.cynemex.ai18_version2.ui.PayActivity
import com.cynemex.ai18_version2.util.ChatBeanStore
import login.OneKeyLoginHelper

/**
 * Runs onSuccess when a user is signed in. Otherwise asks to sign in (PublicDialog 7), and its
 * confirm opens sign-in; onSuccess does not run.
 */
fun FragmentActivity.ensureLogin(activity: FragmentActivity, onSuccess: () -> Unit) {
    if (CacheUtils.isLogin()) {
        onSuccess()
        return
    }
    val dialog = PublicDialog.newInstance(7)
    dialog.setCallback {
        if (ChatBeanStore.isOneKeyLoginEnabled()) {
            OneKeyLoginHelper().startLogin(activity)
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
    dialog.show(activity.supportFragmentManager, "PublicDialog")
}

@JvmName("getAiUseCountOf")
fun FragmentActivity.getAiUseCount(onSuccess: () -> Unit) = getAiUseCount(this, onSuccess)

/**
 * Refreshes the user's features (membership and uses left) from the server, then runs onSuccess on
 * the main thread. When the server cannot be reached the cached features stay.
 */
fun getAiUseCount(activity: FragmentActivity, onSuccess: () -> Unit) {
    AppExecutors.runNetworkIO {
        try {
            val response = HttpUtils.getInstance().getService(CommonApiService::class.java).userFeatures(BaseDto())
            if (response.success()) {
                val loginVO = CacheUtils.getLoginData()
                loginVO.setUserFeatures(response.getData())
                CacheUtils.setLoginData(loginVO)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppExecutors.runOnUi {
            if (!activity.isDestroyed) onSuccess()
        }
    }
}

@JvmName("ensureUsePayOf")
fun FragmentActivity.ensureUsePay(onSuccess: () -> Unit) = ensureUsePay(this, onSuccess)

/**
 * Runs onSuccess when pay is off or one of the user's features grants the AI tool; otherwise opens
 * the pay screen.
 */
fun ensureUsePay(activity: FragmentActivity, onSuccess: () -> Unit) {
    if (!CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.AI_TOOL)) {
        onSuccess()
    } else {
        activity.startActivity(PayActivity.getIntent(activity))
    }
}

/**
 * Runs onGranted when storage may be read and written, asking for it first if needed; onDenied
 * when it is refused.
 */
fun ensureWriteAndReadPermission(activity: FragmentActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        onGranted()
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activity.activityResultRegistry.register(
        "ensureWriteAndReadPermission", ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        if (result.values.all { it }) onGranted() else onDenied()
    }
    launcher.launch(permissions)
}

fun Context.toast(msg: CharSequence) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
