/*
 * Returns an install id. It reuses the stored value when there is one, and otherwise derives a new
 * id and saves it. A new id is the MD5 hex of the lowercased brand and model plus a key, which is
 * the OAID or, when that is null or empty, a random UUID. Because the id is saved, later calls
 * find it and return the same value.
 */
package unnamed

import android.os.Build

import com.valtaza.common.utils.SecurityUtils

import java.util.UUID

object InstallIdProvider : ()->String{
    override fun invoke(): String {
        return if (PrefsStore.get("byteww_llqql_user_st").contains("key_local_install_id")) {
            val installId =
                PrefsStore.get("byteww_llqql_user_st").getString("key_local_install_id")
            Logger.debug("从内部存储中发现sid，将不再重复生成：$installId")
            installId
        } else {
            var keyString = OaidProvider.oaid()
            keyString = if (keyString.isNullOrEmpty()) {
                Logger.debug("oaid 为空，使用随机数作为sid生成的keyString")
                UUID.randomUUID().toString()
            } else {
                Logger.debug("oaid：${keyString}，使用作为sid生成的keyString")
                keyString
            }
            Logger.debug("keyString生成成功:${keyString}")
            // The key is joined with the device brand and model before hashing, and only the hex
            // digest is stored.
            keyString =
                SecurityUtils.MD5.digest2HEX(Build.BRAND.lowercase() + Build.MODEL.lowercase() + keyString)
            Logger.debug("sid生成成功:${keyString}，将存入内部存储")
            PrefsStore.get("byteww_llqql_user_st")
                .putString("key_local_install_id", keyString)
            keyString
        }
    }
}
