/*
 * Provides two static helpers. getTag calls IDialogCallBack.ok("1") only from inside the
 * ensureUsePay block, which itself runs inside the getAiUseCount block. save writes text to a new
 * timestamped file under external storage and returns the file's path.
 */
package com.cynemex.ai18_version2.util

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.cynemex.ai18_version2.entity.IDialogCallBack
import com.cynemex.ai18_version2.ext.ensureUsePay
import com.cynemex.ai18_version2.ext.getAiUseCount
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class KotlinUtils {
    companion object {
        @JvmStatic
        fun getTag(context: FragmentActivity, iDialogCallBack2: IDialogCallBack) {
            context.getAiUseCount {
                context.ensureUsePay {
                    iDialogCallBack2.ok("1")
                }
            }
        }

        fun save(title: String, result: String): String? {
            val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/AI_TOOL/text"
            // The current millisecond time is appended to the title, so "note" at time 123 becomes
            // "note123.txt" and repeated saves rarely collide.
            val file = File(dirPath, title + System.currentTimeMillis() + ".txt")

            // Only IOException is caught; a failed write returns null instead of the path.
            try {
                // 文件夹如果不存在，就创建文件夹
                val fileParent = file.parentFile
                if (fileParent != null && !fileParent.exists()) {
                    if (!fileParent.mkdirs()) {
                        if (fileParent.exists()) {
                            fileParent.delete()
                        }
                    }

                }

                // use closes the stream even if write throws; toByteArray encodes as UTF-8.
                FileOutputStream(file).use { it.write(result.toByteArray()) }

            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // Reached only after the write completed.
            return file.absolutePath
        }
    }
}
