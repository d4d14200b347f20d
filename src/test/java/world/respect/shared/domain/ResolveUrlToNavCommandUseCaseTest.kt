/*
 * Tests that ResolveUrlToNavCommandUseCase turns an AcceptInvite link into a Navigate to
 * AcceptInvite at the link's school, and that other links give null. assertAcceptInvite unpacks
 * the command and checks the school URL, the invite code, canGoBack, and that the back stack is
 * not cleared.
 */
package world.respect.shared.domain

import io.ktor.http.Url
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import world.respect.shared.domain.urltonavcommand.ResolveUrlToNavCommandUseCase
import world.respect.shared.navigation.AcceptInvite
import world.respect.shared.navigation.NavCommand

class ResolveUrlToNavCommandUseCaseTest {

    private val resolveUrl = ResolveUrlToNavCommandUseCase()

    private fun assertAcceptInvite(command: NavCommand?, schoolUrl: String, code: String, canGoBack: Boolean) {
        val navigate = command as NavCommand.Navigate
        val destination = navigate.destination as AcceptInvite
        assertEquals(Url(schoolUrl), destination.schoolUrl)
        assertEquals(code, destination.code)
        assertEquals(canGoBack, destination.canGoBack)
        assertEquals(false, navigate.clearBackStack)
    }

    @Test
    fun givenInviteLink_whenResolved_thenNavigatesToAcceptInviteAtSchool() {
        assertAcceptInvite(
            resolveUrl(Url("https://school.example.org/AcceptInvite?inviteCode=123")),
            "https://school.example.org/", "123", canGoBack = true,
        )
        // The port and path prefix stay in the school URL, while the last segment, query and
        // fragment are dropped, as in the schoolUrlOrNull example. canGoBack false is passed
        // through.
        assertAcceptInvite(
            resolveUrl(Url("https://example.org:8087/schools/north/AcceptInvite?inviteCode=7#top"), canGoBack = false),
            "https://example.org:8087/schools/north/", "7", canGoBack = false,
        )
    }

    @Test
    fun givenOtherLinks_whenResolved_thenNull() {
        // Null for a different last segment, for a missing inviteCode, and for a link with no
        // AcceptInvite segment.
        assertNull(resolveUrl(Url("https://school.example.org/Other?inviteCode=123")))
        assertNull(resolveUrl(Url("https://school.example.org/AcceptInvite")))
        assertNull(resolveUrl(Url("https://school.example.org/?inviteCode=123")))
    }

    @Test
    fun givenAcceptInviteRoute_whenJsonRoundTrip_thenSchoolUrlRebuilt() {
        val route = AcceptInvite.create(Url("https://school.example.org/north/"), "123", canGoBack = false)
        // The JSON round trip must give back an equal schoolUrl, along with the code and
        // canGoBack.
        val decoded = Json.decodeFromString<AcceptInvite>(Json.encodeToString(route))

        assertEquals(route.schoolUrl, decoded.schoolUrl)
        assertEquals(listOf("123", false), listOf(decoded.code, decoded.canGoBack))
    }
}
