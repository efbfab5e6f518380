/*
 * Central colour table for the Compose UI. A few base colours are declared once, and every other
 * member is assigned from one of them, so changing a base recolours all of its aliases. Upper-case
 * and lower-case twins let callers use either spelling. The Long fields at the end expose packed
 * Color values to JVM code that reads plain fields.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, one object for every screen. The palette is light: the screens hard-code white
 * cards (Home, Documents, Payments) and pastel badges, so text is dark slate (#0F172A, as in
 * MainActivity's bars) on a light screen; the rest are deduced to fit it.
 * Kotlin reads Color members; compiled-form Java reads the packed Color value as a long field.
 */
object AppColors {
    val Background = Color(0xFFF1F5F9)
    /**
     * An alias copies the Color when the object initialises, so it must stay below the base it
     * reads. To change a colour, edit the base, not the alias.
     */
    val ScreenBackground = Background
    @get:JvmName("getScreenBackgroundLc") val screenBackground = Background
    val Surface = Color(0xFFFFFFFF)
    @get:JvmName("getSurfaceLc") val surface = Surface
    val card = Surface
    val cardBackground = Surface
    val DialogBackground = Surface
    val barBackground = Surface
    val TextPrimary = Color(0xFF0F172A)
    @get:JvmName("getTextPrimaryLc") val textPrimary = TextPrimary
    val primaryText = TextPrimary
    val title = TextPrimary
    val heading = TextPrimary
    val OnSurface = TextPrimary
    val barContent = TextPrimary
    val TextSecondary = Color(0xFF64748B)
    @get:JvmName("getTextSecondaryLc") val textSecondary = TextSecondary
    val secondaryText = TextSecondary
    val secondary = TextSecondary
    val body = TextSecondary
    val Primary = Color(0xFF3B82F6)
    @get:JvmName("getPrimaryLc") val primary = Primary
    val Brand = Primary
    val Selected = Primary
    val Accent = Color(0xFF60A5FA)
    @get:JvmName("getAccentLc") val accent = Accent
    /**
     * It has the same colour channels as Primary, with alpha 0x33 in place of 0xFF, so it draws as
     * a translucent Primary at about 20% opacity.
     */
    val AccentSoft = Color(0x333B82F6)
    val PrimaryContainer = Color(0xFFDBEAFE)
    val Indicator = PrimaryContainer
    /**
     * PrimaryButton uses this as its disabled container, so disabled and loading buttons show it
     * instead of Primary.
     */
    val PrimaryDisabled = Color(0xFF334155)
    val OnPrimary = Color(0xFFFFFFFF)
    val Error = Color(0xFFEF4444)
    @get:JvmName("getErrorLc") val error = Error
    val badgeBackground = Error
    val Warning = Color(0xFFF59E0B)
    val Outline = Color(0xFFE2E8F0)
    @get:JvmName("getOutlineLc") val outline = Outline
    val border = Outline
    val divider = Outline
    val ProgressTrack = Outline
    @get:JvmName("getProgressTrackLc") val progressTrack = Outline
    val TimelineTrack = Outline
    val AvatarBackground = Outline
    val imagePlaceholder = Outline
    val Unselected = Color(0xFF94A3B8)
    val TextInactive = Unselected

    // Read by compiled-form Java as raw Color values.
    @JvmField val surfaceColor: Long = Surface.value.toLong()
    /**
     * Color.value is the packed ULong, and toLong keeps the same 64 bits. For Surface,
     * Color(0xFFFFFFFF), the field holds 0xFFFFFFFF shifted left by 32, a negative Long, so a
     * reader must unpack it as a Compose Color, not as an ARGB Int.
     */
    @JvmField val containerColor: Long = Surface.value.toLong()
    @JvmField val topBarColor: Long = Surface.value.toLong()
    @JvmField val contentColor: Long = TextPrimary.value.toLong()
    @JvmField val topBarContentColor: Long = TextPrimary.value.toLong()
    @JvmField val TitleColor: Long = TextPrimary.value.toLong()
    @JvmField val iconTint: Long = TextSecondary.value.toLong()
    @JvmField val BodyColor: Long = TextSecondary.value.toLong()
    @JvmField val placeholderText: Long = TextSecondary.value.toLong()
    @JvmField val placeholderColor: Long = TextSecondary.value.toLong()
}
