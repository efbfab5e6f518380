/*
 * Draws a promo card from one PromoDto inside a shadowed, rounded container, stacking an optional
 * close button, an optional image, the title and body, and an optional call-to-action button from
 * top to bottom. Which optional parts appear depends only on the arguments: a non-null onIconClick
 * adds the close row, a non-null image_url adds the image, and a non-blank cta_text adds the
 * button. Clicks are not handled here; they are forwarded to the caller's callbacks, and the CTA
 * callback receives the same dto that was drawn.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import modifiers.clipRounded
import ru.solbevex.messenger.data.model.PromoDto
import theme.AppColors
import theme.PrimaryButton

/**
 * Universal promo banner.
 *
 * Supports:
 * - simple text
 * - optional image from backend (dto.image_url)
 * - optional CTA button
 * - optional icon button (top-right)
 *
 * @param onCta called with the promo when the CTA button is clicked
 * @param onIconClick optional click on top-right icon (per-screen logic)
 */
@Composable
fun PromoBanner(
    dto: PromoDto,
    onCta: (PromoDto) -> Unit,
    onIconClick: (() -> Unit)? = null
) {
    // This shape is passed only to shadow; clipRounded takes its own 16.dp radius, so both values
    // must change together to keep the shadow and the card outline matching.
    val shape = RoundedCornerShape(16.dp)

    // Modifier order matters here: the shadow comes before clipping and the background comes after
    // it, so the card colour is applied to the already clipped box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(2.dp, shape)
            .clipRounded(16.dp)
            .background(color = AppColors.card),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16.dp padding insets all content from the card edge. The 12.dp spacing only shows
        // when the close row is present, because otherwise this column has a single child.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // ------------------------------------------------------------------
            // TOP RIGHT ICON BUTTON (optional)
            // ------------------------------------------------------------------
            if (onIconClick != null) {
                // Filling the width with TopEnd alignment pushes the 32.dp button to the right
                // edge. The button sits in its own row above the image instead of overlapping it.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                    // Inside the null check onIconClick is smart-cast to a non-null function, so
                    // it can be passed straight through.
                    IconButton(
                        onClick = onIconClick,
                        modifier = Modifier.size(32.dp)
                    ) {
                        // The accessibility label is a fixed string and does not come from dto.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Закрыть"
                        )
                    }
                }
            }

            // ------------------------------------------------------------------
            // CONTENT COLUMN
            // ------------------------------------------------------------------
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // ------------------------------------------------------------------
                // IMAGE (optional, from backend)
                // ------------------------------------------------------------------
                dto.image_url?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = dto.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .clipRounded(12.dp)
                            .background(AppColors.imagePlaceholder),
                        contentScale = ContentScale.Crop
                    )
                }

                // ------------------------------------------------------------------
                // TITLE + BODY
                // ------------------------------------------------------------------
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // dto.title also serves as the image's content description, so an empty title
                    // leaves the image without a spoken label.
                    Text(
                        text = dto.title,
                        color = AppColors.title,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // The body text is drawn as given, with no line limit, so long text makes the
                    // card grow taller.
                    Text(
                        text = dto.body,
                        color = AppColors.body,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }

                // ------------------------------------------------------------------
                // CTA BUTTON (optional)
                // ------------------------------------------------------------------
                dto.cta_text
                    ?.takeIf { it.isNotBlank() }
                    ?.let { cta ->
                        val onCtaClick = remember(dto, onCta) {
                            { onCta(dto) }
                        }

                        // The button is shown only for a non-blank cta_text: null or "  " yields
                        // null from takeIf and skips this branch. The remembered lambda keeps the
                        // same instance across recompositions until dto or onCta changes.
                        PrimaryButton(
                            text = cta,
                            onClick = onCtaClick
                        )
                    }
            }
        }
    }
}
