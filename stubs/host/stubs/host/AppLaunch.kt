// The app's launcher on the Robolectric host (no device here): starts the back-end stand-in unless
// -Dcfs.baseUrl names one, installs what a device provides, launches MainActivity from the manifest and
// prints what its first screen shows. Run: mvn -B test -Dtest=AppLaunch -Dsurefire.failIfNoSpecifiedTests=false
package stubs.host

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import backend.BackendStub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.solbevex.messenger.MainActivity

@RunWith(RobolectricTestRunner::class)
class AppLaunch {
    init {
        if (System.getProperty("cfs.baseUrl") == null) {
            System.setProperty("cfs.baseUrl", BackendStub.startInProcess().baseUrl)
        }
        AndroidKeyStoreStandIn.install()
        HttpPatchStandIn.install()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}
