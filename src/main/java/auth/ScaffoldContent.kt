package auth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** Screen content laid out inside a scaffold's padding. */
typealias ScaffoldContent = @Composable (PaddingValues) -> Unit
