/*
 * Draws the chat's top app bar inside a full-width box that has a 2dp shadow and the bar
 * background. The title comes from ChatComposables.titleLambda. The object exposes the composable
 * as a value for callers that need one.
 */
package chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarComposable() =
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .shadow(2.dp, clip = false)
                .background(AppColors.barBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        TopAppBar(
            title = ChatComposables.titleLambda as @Composable () -> Unit,
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.barBackground,
                    titleContentColor = AppColors.barContent,
                ),
        )
    }

/** The bar as a value, for ChatComposables.inputBarLambda (the chat's Scaffold top bar). */
object TopBarComposable {
    @JvmField
    val instance: @Composable () -> Unit = { TopBarComposable() }
}
