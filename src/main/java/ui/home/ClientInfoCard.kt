/*
 * Builds the body of a card listing the client's contract number and email as two labelled rows
 * spaced 12dp apart. Blank values are replaced with placeholder text, so neither row ever shows an
 * empty value.
 */
package ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun clientInfoCardContent(
    contractNumber: String,
    email: String,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A blank value, either empty or only whitespace, is shown as a dash, so "  " also
        // displays "—".
        InfoRow("Номер договора", if (contractNumber.isBlank()) "—" else contractNumber)
        InfoRow("Эл. почта", if (email.isBlank()) "Не указана" else email)
    }
}
