/*
 * Offers Facebook login in a bottom sheet, plus a dialog that asks the user to log in first. The
 * sheet's button registers a result callback on the shared LoginManager and then starts login with
 * the public_profile permission. Success hides the sheet and goes to the subscription route, while
 * cancel or error shows a toast. The dialog reaches the sheet only through the top-level
 * loginpageBottom and scopelogin, which must be assigned before its Login button is pressed.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * lateinit, so reading it before assignment throws UninitializedPropertyAccessException, which is
 * what the dialog's Login button would hit.
 */
lateinit var loginpageBottom: ModalBottomSheetState
/**
 * show() suspends, so the dialog's click handler needs a scope to launch it in.
 */
lateinit var scopelogin: CoroutineScope

// Login sheet: "Continue with Facebook"; a signed-in user goes on to the subscription
@Composable
fun Login(context: MainActivity, navController: NavController?, sheet: ModalBottomSheetState, scope: CoroutineScope) {
    // remember keeps one CallbackManager across recompositions, so the manager the callback is
    // registered on is the same one handed to logInWithReadPermissions.
    val callbackManager = remember { CallbackManager.Factory.create() }
    ModalBottomSheetLayout(
        sheetState = sheet,
        sheetShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = context.resources.getString(R.string.app_name),
                    modifier = Modifier.padding(bottom = 20.dp),
                    fontSize = utils.size18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                OutlinedButton(
                    onClick = {
                        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                            override fun onSuccess(result: LoginResult) {
                                // launch returns at once, so navigate runs while the sheet is
                                // still hiding.
                                scope.launch { sheet.hide() }
                                // With a null navController the sheet closes but nothing
                                // navigates.
                                navController?.navigate(Screen.subscription.route)
                            }

                            override fun onCancel() {
                                // Cancel and error only show a toast, so the sheet stays open for
                                // another try.
                                utils.ToastMessage(context, "Login cancelled")
                            }

                            override fun onError(error: FacebookException) {
                                utils.ToastMessage(context, context.resources.getString(R.string.label_something_went_wrong))
                            }
                        })
                        LoginManager.getInstance().logInWithReadPermissions(context, callbackManager, listOf("public_profile"))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    content = ComposableSingletons.LoginSingletons.lambda_3
                )
            }
        },
        content = ComposableSingletons.LoginSingletons.lambda_1
    )
}

// Asks to log in before going on; Login opens the login sheet
@Composable
fun loginDialogs(openDialog: MutableState<Boolean>, mainActivity: MainActivity) {
    // The dialog exists only while openDialog is true, and every way out sets it false.
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            title = ComposableSingletons.LoginSingletons.lambda_2,
            text = { Text(text = "Please log in to continue.", fontFamily = FontFamily(Font(R.font.regular))) },
            confirmButton = {
                TextButton(onClick = {
                    openDialog.value = false
                    scopelogin.launch { loginpageBottom.show() }
                }) {
                    Text(text = "Login")
                }
            },
            dismissButton = {
                TextButton(onClick = { openDialog.value = false }) {
                    Text(text = mainActivity.resources.getString(R.string.not_now))
                }
            }
        )
    }
}
