/*
 * Builds the body of a placeholder card for a client whose case is not open yet. It shows a chat
 * icon in a tinted circle, a centred heading and a short explanation, and a button that runs the
 * supplied onClick. The outer function is not itself composable. It returns a lambda that the
 * caller must invoke inside a composition, so onClick is captured once, when the lambda is built.
 */
package ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors
import theme.PrimaryButton

fun caseNotOpenedCardContent(onClick: () -> Unit): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip comes before the background, so the 56dp fill is painted as a circle rather
        // than a square.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(AppColors.AccentSoft),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read the heading text.
            Icon(
                imageVector        = Icons.Outlined.ChatBubbleOutline,
                contentDescription = null,
                modifier           = Modifier.size(28.dp),
                tint               = AppColors.Accent,
            )
        }
        Spacer(Modifier.height(14.dp))
        Text(
            text       = "Дело ещё не открыто",
            color      = AppColors.TextPrimary,
            fontSize   = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign  = TextAlign.Center,
        )
        Spacer(Modifier.height(6.dp))
        // An 18sp line height on 13sp text adds spacing between lines when this centred sentence
        // wraps.
        Text(
            text       = "Юрист скоро подключит вас к делу. Пока — задавайте вопросы в чате.",
            color      = AppColors.TextSecondary,
            fontSize   = 13.sp,
            textAlign  = TextAlign.Center,
            lineHeight = 18.sp,
        )
        // The onClick given to the factory is passed to the button unchanged, so every press calls
        // that same callback.
        Spacer(Modifier.height(16.dp))
        PrimaryButton(
            text = "Написать юристу",
            onClick = onClick,
        )
    }
}
