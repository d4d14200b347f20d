/*
 * Declares two string resources as extension properties on Res.string, each built lazily on first
 * read from its key and one ResourceItem in the commonMain .cvr file.
 */
@file:OptIn(InternalResourceApi::class)

package world.respect.shared.generated.resources

import kotlin.OptIn
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the lazy delegates so each StringResource is created at most once and then shared by every
 * later read.
 */
private object CommonMainString0 {
  public val login_teacher_and_admin: StringResource by 
      lazy { init_login_teacher_and_admin() }

  public val scan_qr_code: StringResource by 
      lazy { init_scan_qr_code() }
}

public val Res.string.login_teacher_and_admin: StringResource
  get() = CommonMainString0.login_teacher_and_admin

/**
 * Its single ResourceItem has no qualifiers, so every configuration resolves to the same entry.
 */
private fun init_login_teacher_and_admin(): StringResource = StringResource(
  "string:login_teacher_and_admin", "login_teacher_and_admin",
    setOf(
      ResourceItem(setOf(), "composeResources/world.respect.shared.generated.resources/values/strings.commonMain.cvr", 0, 67),
    )
)

public val Res.string.scan_qr_code: StringResource
  get() = CommonMainString0.scan_qr_code

private fun init_scan_qr_code(): StringResource = StringResource(
  "string:scan_qr_code", "scan_qr_code",
    setOf(
      ResourceItem(setOf(), "composeResources/world.respect.shared.generated.resources/values/strings.commonMain.cvr", 68, 36),
    )
)
