/*
 * Maps an incoming URL to a command that opens the accept-invite screen, and returns null for any
 * URL it cannot match.
 */
package world.respect.shared.domain.urltonavcommand

import io.ktor.http.Url
import world.respect.libutil.ext.schoolUrlOrNull
import world.respect.shared.navigation.AcceptInvite
import world.respect.shared.navigation.NavCommand

/**
 * Take a URL and work out the NavCommand (if any) to open the related screen
 */
class ResolveUrlToNavCommandUseCase {

    operator fun invoke(url: Url, canGoBack: Boolean = true): NavCommand? {
        // Returns null unless the URL yields a school URL, a last path segment and an inviteCode
        // query parameter.
        val schoolUrl = url.schoolUrlOrNull() ?: return null
        val lastPathSegment = url.segments.lastOrNull() ?: return null

        // The segment match is exact and case-sensitive, so a URL ending in acceptinvite falls
        // through to null.
        if(lastPathSegment == "AcceptInvite") {
            val code = url.parameters["inviteCode"] ?: return null
            return NavCommand.Navigate(
                destination = AcceptInvite.create(
                    schoolUrl = schoolUrl,
                    code = code,
                    canGoBack = canGoBack,
                ),
                false,
            )
        }

        return null
    }
}
