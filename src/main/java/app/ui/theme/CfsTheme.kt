/*
 * Wraps content in MaterialTheme with a light colour scheme built from AppColors, so every
 * Material component below takes its colours from here. Roles that are not set keep
 * lightColorScheme's defaults.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import theme.AppColors

/** The app's Material theme: light, on the colours of AppColors. */
@Composable
fun CfsTheme(content: @Composable () -> Unit) {
    // surface and background share AppColors.Background, while AppColors.Surface goes to
    // surfaceVariant.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = AppColors.Primary,
            onPrimary = AppColors.OnPrimary,
            primaryContainer = AppColors.PrimaryContainer,
            secondary = AppColors.Accent,
            background = AppColors.Background,
            onBackground = AppColors.TextPrimary,
            surface = AppColors.Background,
            onSurface = AppColors.TextPrimary,
            surfaceVariant = AppColors.Surface,
            onSurfaceVariant = AppColors.TextSecondary,
            outline = AppColors.Outline,
            error = AppColors.Error,
        ),
        content = content,
    )
}
