package world.respect.libutil.ext

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * The URL of the school that this link belongs to: the link's scheme, host, port and path
 * without its last segment, ending in a slash, without query or fragment. Null when the link has
 * no path segment.
 *
 * e.g. https://example.org/schools/north/AcceptInvite?inviteCode=7 -> https://example.org/schools/north/
 */
fun Url.schoolUrlOrNull(): Url? {
    if(segments.isEmpty())
        return null

    return URLBuilder(this).apply {
        pathSegments = listOf("") + segments.dropLast(1) + ""
        parameters.clear()
        fragment = ""
    }.build()
}
