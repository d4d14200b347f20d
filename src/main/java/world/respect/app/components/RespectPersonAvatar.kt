/*
 * Draws a 40 dp circle in the theme's primary container colour with a person's initials centred in
 * it, using the matching on-colour.
 */
package world.respect.app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A round avatar showing the initials of (up to) the first two words of displayName.
 */
@Composable
fun RespectPersonAvatar(
    displayName: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Splitting on single spaces leaves empty words for runs of spaces, and the blank filter
        // drops them so first() always has a character; e.g. "ada  king lovelace" gives "AK", and
        // an all-blank name gives empty text.
        Text(
            text = displayName.split(' ').filter { it.isNotBlank() }.take(2)
                .joinToString("") { it.first().uppercase() },
            color = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
