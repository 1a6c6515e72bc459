/*
 * Calls the app's network layer directly against the ServerRule server. It covers ring list
 * paging, a membership call refused for lack of a token and reported by toast, and
 * App.beforeResponse. That function decrypts an encrypted body and passes JSON through unchanged.
 */
package unnamed

import android.os.Looper
import android.util.Base64
import com.obsadex.ringelves.App
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.ui.main.MainViewModel
import java.security.MessageDigest
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @get:Rule
    val rule = ServerRule(tourist = false)
    private val server get() = rule.server

    /**
     * The rule starts without a tourist, so this registers one and stores its token through
     * UserManager before any call that needs a login.
     */
    private fun registerTourist() = runBlocking {
        UserManager.saveLoginInfo(registerTouristRequest(HashMap()).data!!, false)
    }

    @Test
    fun ringListPagesFollowOneAnother() = runBlocking {
        registerTourist()
        val repository = RingtoneRepository()
        fun page(n: Int) = runBlocking {
            (repository.getRingList(mapOf("id" to "317149", "page" to n, "pageSize" to 5)) as ResultState.Success).data!!.data!!
        }
        val first = page(1)
        val second = page(2)
        assertEquals(5, first.size)
        assertTrue(second.isNotEmpty())
        // Pages of 5 must share no ids; page 1000 lies past the end and must give an empty list,
        // not an error.
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())
        assertTrue(page(1000).isEmpty())
    }

    @Test
    fun aRefusedCallIsReportedWithTheServersMessageAndChangesNothing() {
        // no token: the server refuses the membership call
        val viewModel = MainViewModel()
        viewModel.getVipInfo()
        val deadline = System.currentTimeMillis() + 15_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // The refused call must leave both the view model's LiveData and UserManager's stored info
        // null.
        assertNull(viewModel.getMemberInfo().value)
        assertNull(UserManager.getMemberInfo())
    }

    @Test
    fun aBodyThatIsNotJsonIsDecryptedBeforeItIsRead() {
        val json = """{"code":200,"msg":"success","data":{"token":"abc"}}"""
        // The body is encrypted the way beforeResponse must undo it. The key is the first 16 bytes
        // of the SHA-256 of the key string, used for AES in ECB mode with PKCS5 padding. The
        // ciphertext is Base64 without line wrapping.
        val key = MessageDigest.getInstance("SHA-256").digest("YOUR_RESPONSE_KEY".toByteArray()).copyOf(16)
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        val body = Base64.encodeToString(aes.doFinal(json.toByteArray()), Base64.NO_WRAP)
        assertEquals(json, App.instance.beforeResponse(body))
        assertEquals(json, App.instance.beforeResponse(json))
    }
}
