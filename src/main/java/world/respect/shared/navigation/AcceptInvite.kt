package world.respect.shared.navigation

import io.ktor.http.Url
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Route for accepting an invite. The flags control whether the user can go back, whether the
 * active account is a teacher/admin, and whether the user selects their own class and name.
 */
@Serializable
class AcceptInvite(
    val schoolUrlStr: String,
    val code: String,
    val canGoBack: Boolean = true,
    val isActiveAccountIsTeacherOrAdmin: Boolean = false,
    val isSelfSelectClassAndName: Boolean = true
) : RespectAppRoute {

    /**
     * This is excluded from serialization and rebuilt from schoolUrlStr each time the route is
     * constructed, including on decode. Only the string form is stored.
     */
    @Transient
    val schoolUrl = Url(schoolUrlStr)

    companion object {

        fun create(
            schoolUrl: Url,
            code: String,
            canGoBack: Boolean = true,
            isActiveAccountIsTeacherOrAdmin: Boolean = false,
            isSelfSelectClassAndName: Boolean = true
        ): AcceptInvite {
            // Takes a Url but stores its string form, because only schoolUrlStr is serialized.
            return AcceptInvite(
                schoolUrlStr = schoolUrl.toString(),
                code = code,
                canGoBack = canGoBack,
                isActiveAccountIsTeacherOrAdmin = isActiveAccountIsTeacherOrAdmin,
                isSelfSelectClassAndName = isSelfSelectClassAndName
            )
        }

    }

}
