/*
 * Shows the class-selection step of shared school device login: a paged list of classes for pupils
 * to pick from, with two buttons at the bottom for QR code sign-in and teacher/admin login. The
 * first overload collects the view model's state and passes its handlers as callbacks to the
 * second overload. The second overload draws everything from the given state alone. Tapping a
 * class, either button or a QR scan is handled entirely by the callbacks.
 */
package world.respect.app.view.sharedschooldevice.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import org.jetbrains.compose.resources.stringResource
import world.respect.app.components.RespectPersonAvatar
import world.respect.app.components.respectPagingItems
import world.respect.app.components.respectRememberPager
import world.respect.datalayer.school.model.Clazz
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.login_teacher_and_admin
import world.respect.shared.generated.resources.scan_qr_code
import world.respect.shared.viewmodel.sharedschooldevice.login.SelectClassUiState
import world.respect.shared.viewmodel.sharedschooldevice.login.SelectClassViewModel

/**
 * Stateful entry point: collecting the state flow makes the screen recompose whenever the view
 * model emits a new SelectClassUiState.
 */
@Composable
fun SelectClassScreen(
    viewModel: SelectClassViewModel
) {
    val uiState by viewModel.uiState.collectAsState()

    SelectClassScreen(
        uiState = uiState,
        onClickClazz = viewModel::onClickClazz,
        onClickScanQrCode = viewModel::onClickScanQrCode,
        onClickTeacherAdminLogin = viewModel::onClickTeacherAdminLogin,
    )
}

/**
 * Stateless overload: it reads only its parameters, so it can be driven by any state and callbacks
 * without a view model.
 */
@Composable
fun SelectClassScreen(
    uiState: SelectClassUiState,
    onClickClazz: (Clazz) -> Unit,
    onClickScanQrCode: () -> Unit,
    onClickTeacherAdminLogin: () -> Unit,
) {
    // The classes from the state become a pager, and its flow becomes LazyPagingItems, which load
    // further pages as the list scrolls to them.
    val classesPager = respectRememberPager(uiState.classes)
    val classesPagingItems = classesPager.flow.collectAsLazyPagingItems()

    // The list state is created outside the conditional, so it belongs to the screen rather than
    // the list.
    val listState = rememberLazyListState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The class list appears only in self-select mode. Otherwise the screen shows just the two
        // buttons.
        if (uiState.isSelfSelectClassAndName()) {
            LazyColumn (
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ){
                // Items that are not yet loaded come back as null, so the key falls back to the
                // position and the title falls back to empty text.
                respectPagingItems(
                    lazyPagingItems = classesPagingItems,
                    key = { item, index ->
                        item?.guid ?: index.toString()
                    },
                    contentType = { "class" }
                ) { clazz ->
                    ListItem(
                        headlineContent = {
                            Text(text = clazz?.title ?: "")
                        },
                        modifier = Modifier.fillMaxWidth().clickable {
                            // A tap on a not-yet-loaded item does nothing, because there is no
                            // class to pass on yet.
                            if (clazz != null) {
                                onClickClazz(clazz)
                            }
                        },
                        leadingContent = {
                            RespectPersonAvatar(
                                displayName = clazz?.title ?: "",
                            )
                        }
                    )
                }

                // Space below the list for the buttons shown over its bottom
                item {
                    Spacer(Modifier.height(128.dp))
                }
            }
        }

        // This Column is declared after the list inside the Box, so it is drawn on top of the list
        // and pinned to the bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Both buttons are shown in every mode. Their icons have no content description
            // because the text label next to each one already says what it does.
            OutlinedButton(
                onClick = onClickScanQrCode,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Icon(
                        imageVector = Icons.Default.QrCodeScanner,
                        contentDescription = null
                    )

                    Spacer(Modifier.width(16.dp))

                    Text(stringResource(Res.string.scan_qr_code))
                }
            )

            // Full-width outlined button that hands teacher and admin sign-in to the callback.
            OutlinedButton(
                onClick = onClickTeacherAdminLogin,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null
                    )

                    Spacer(Modifier.width(16.dp))

                    Text(stringResource(Res.string.login_teacher_and_admin))
                }
            )
        }
    }
}
