/*
 * Draws the one-time code as six boxes from shared state. Each box shows its digit, a caret, or a
 * spinner while submitting, and its border reflects the focused, filled and error states. The
 * whole row is shifted sideways by the shake animation's current value, so animating that value
 * moves all the boxes together.
 */
package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import otp.readFlag
import theme.AppColors
import androidx.compose.ui.draw.clip

@Composable
fun OtpDigitBoxes(
    shakeAnimation: Animatable<Float, *>,
    codeState: MutableState<String>,
    submittingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    // Setting translationX inside graphicsLayer moves the drawn row without changing layout, so
    // the shake does not push neighbouring content.
    Row(
        modifier = Modifier.graphicsLayer { translationX = shakeAnimation.value },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There are always six boxes, matching the six-digit limit, and a shorter code leaves the
        // trailing boxes empty.
        for (index in 0 until 6) {
            // getOrNull yields null past the end of the code, e.g. code "12" gives '1' and '2',
            // then null for indices 2 to 5.
            val character = codeState.value.getOrNull(index)
            // The focused box is the first empty one, at the index equal to the code length. With
            // six digits no index matches, and while submitting no box is focused.
            val isFocused = index == codeState.value.length && !readFlag(submittingState)
            val isError = errorState.value != null

            Box(
                modifier = Modifier
                    .size(width = 42.dp, height = 56.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.surface)
                    .border(
                        width = if (isFocused || character != null) 2.dp else 1.dp,
                        color = when {
                            // An error colours every box and overrides the focused and filled
                            // colours, because isError is checked first.
                            isError -> AppColors.error
                            isFocused -> AppColors.primary
                            character != null -> AppColors.primary
                            else -> AppColors.outline
                        },
                        shape = RoundedCornerShape(12.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // While submitting, filled boxes show a spinner instead of their digit, and empty
                // boxes show nothing because none of them is focused.
                if (readFlag(submittingState) && character != null) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppColors.primary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    if (character != null) {
                        Text(
                            text = character.toString(),
                            color = AppColors.textPrimary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    } else if (isFocused) {
                        // Caret in the next empty box.
                        Box(
                            modifier = Modifier
                                .width(2.dp)
                                .height(24.dp)
                                .background(AppColors.primary),
                        )
                    }
                }
            }
        }
    }
}
