package app.navigation

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("KDocMissingDocumentation", "PropertyName")
class BadgeContentLambda(
    private val count: Int,
    private val kind: Int
) {
    // Kind 0 is the text inside the badge; any other kind is the badge itself
    @Composable
    operator fun invoke() {
        // Any kind other than 0 draws a Badge holding a kind-0 instance. The recursion always
        // stops at kind 0, which draws the count text.
        when (kind) {
            0 -> {
                Text(text = count.toString())
            }
            else -> {
                Badge {
                    BadgeContentLambda(count, 0)()
                }
            }
        }
    }
}
