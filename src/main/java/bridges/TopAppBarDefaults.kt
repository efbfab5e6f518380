/*
 * Turns Java's raw Long colours back into Color and calls material3's two top-app-bar colour
 * builders, passing arguments by position. Every parameter defaults to the raw value of
 * Color.Unspecified, so an argument Java leaves out reaches the library as Color.Unspecified.
 */
package bridges

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TopAppBarDefaults as Defaults

/**
 * Bridge for Java callers of material3 `TopAppBarDefaults.topAppBarColors-5tl4gsc` and
 * `centerAlignedTopAppBarColors-zjMxDiM` (names Java cannot spell): the same parameters, the
 * colours as Color's raw value.
 */
@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {
    /**
     * Computed once per object, and shared as the default of every colour parameter below.
     */
    private val unspecified = Color.Unspecified.value.toLong()

    /**
     * The arguments pass by position, so their order must stay the library's: container, scrolled
     * container, navigation icon, title, action icon, subtitle.
     */
    @Composable
    fun topAppBarColors_5tl4gsc(
        containerColor: Long = unspecified,
        scrolledContainerColor: Long = unspecified,
        navigationIconContentColor: Long = unspecified,
        titleContentColor: Long = unspecified,
        actionIconContentColor: Long = unspecified,
        subtitleContentColor: Long = unspecified,
    ): TopAppBarColors = Defaults.topAppBarColors(
        Color(containerColor.toULong()), Color(scrolledContainerColor.toULong()),
        Color(navigationIconContentColor.toULong()), Color(titleContentColor.toULong()),
        Color(actionIconContentColor.toULong()), Color(subtitleContentColor.toULong()),
    )

    /**
     * Same as above but with five colours and no subtitle; the positional order must match
     * centerAlignedTopAppBarColors.
     */
    @Composable
    fun centerAlignedTopAppBarColors_zjMxDiM(
        containerColor: Long = unspecified,
        scrolledContainerColor: Long = unspecified,
        navigationIconContentColor: Long = unspecified,
        titleContentColor: Long = unspecified,
        actionIconContentColor: Long = unspecified,
    ): TopAppBarColors = Defaults.centerAlignedTopAppBarColors(
        Color(containerColor.toULong()), Color(scrolledContainerColor.toULong()),
        Color(navigationIconContentColor.toULong()), Color(titleContentColor.toULong()),
        Color(actionIconContentColor.toULong()),
    )
}
