/*
 * Builds the feedback screen from three remembered text fields and a Send button, with checks run
 * only on tap. A blank message or no connection each raise a toast and send nothing. Otherwise the
 * sending flag turns on, the form goes out through an asynchronous Retrofit call, and both
 * callbacks turn the flag off again; only an HTTP success leaves the screen. The same flag
 * disables the button and is handed to onboardingLoader, so a request in flight blocks a second
 * tap.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.model.updateDeviceToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Feedback form: name, email and message go to the content server; an empty message is refused
@Composable
fun feedback(navController: NavController, mainActivity: MainActivity, screenName: String) {
    // Read from shared preferences during composition rather than observed, so a theme change
    // shows only once this screen recomposes.
    val darkmode = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // remember keeps the typed text across recompositions but not across a configuration change
    // such as rotation.
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    val textColors = TextFieldDefaults.outlinedTextFieldColors(textColor = if (darkmode) Color.White else Color.Black)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkmode) Color.Black else Color.White)
    ) {
        topBarWithBack(mainActivity, stringResource(R.string.feedback)) { navController.popBackStack() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Name") },
                modifier = Modifier.fillMaxWidth(), singleLine = true, colors = textColors)
            OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text("Email") },
                modifier = Modifier.fillMaxWidth(), singleLine = true, colors = textColors)
            OutlinedTextField(value = message.value, onValueChange = { message.value = it }, label = { Text("Message") },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp), colors = textColors)
            Button(
                onClick = {
                    if (message.value.trim().isEmpty()) {
                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.please_enter_something))
                    } else if (!checkForInternet(mainActivity)) {
                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                    } else {
                        sending.value = true
                        // Posts the stored push app id, the three trimmed fields and the platform
                        // string "android". enqueue returns at once, and the result comes back
                        // through the callback.
                        Api.audioinstance().sendFeedback(
                            utils.sharedHelper.getString(mainActivity, utils.PUSH_APP_ID), name.value.trim(),
                            email.value.trim(), message.value.trim(), "android"
                        ).enqueue(object : Callback<updateDeviceToken> {
                            override fun onResponse(call: Call<updateDeviceToken>, response: Response<updateDeviceToken>) {
                                // Cleared before anything else, so the button comes back however
                                // the response turns out.
                                sending.value = false
                                // isSuccessful only checks for an HTTP 2xx status; the response
                                // body is not read.
                                if (response.isSuccessful) {
                                    utils.ToastMessage(mainActivity, "Thank you for your feedback")
                                    navController.popBackStack()
                                } else {
                                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                                }
                            }

                            // Network errors and failures to build or parse the call land here,
                            // and the user sees the same generic error as for a non-2xx reply.
                            override fun onFailure(call: Call<updateDeviceToken>, t: Throwable) {
                                sending.value = false
                                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                            }
                        })
                    }
                },
                enabled = !sending.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
            ) {
                Text(text = "Send", color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
            }
        }
    }
    // Drawn after the form and fed the same sending state that disables the button.
    onboardingLoader(sending)
}
