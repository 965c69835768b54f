/*
 * Lists the quotes of one category, fetched by id through an activity-scoped view model, under a
 * top bar titled with name. Tapping a quote stores its text in the shared utils.imageText and then
 * navigates to the text editor route. The route carries no argument, so the quote reaches the
 * editor only through that field.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewmodel.api.Textquotes_viewmodel

@Composable
fun textquotes(mainActivity: MainActivity, navController: NavHostController, id: String, name: String, index: String) {
    val textquotes = ViewModelProvider(mainActivity)[Textquotes_viewmodel::class.java]
    // Keyed on id, so opening a different category fetches again. textcheck is reset first so the
    // spinner shows instead of the previous category's quotes while the call runs.
    LaunchedEffect(id) {
        textquotes.textcheck = false
        textquotes.Textedit(id)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        quotesTopBar(mainActivity, name, Modifier.height(70.dp)) { navController.popBackStack() }
        // The spinner shows while textcheck is false, and the error message shows once it is true
        // with an empty list.
        quotesLoading(textquotes.textcheck, textquotes.quotecategory.isEmpty()) {
            LazyColumn(modifier = Modifier.padding(5.dp)) {
                items(textquotes.quotecategory.size) { i ->
                    Card(
                        modifier = Modifier
                            .padding(6.dp)
                            .fillMaxWidth()
                            .clickable {
                                // This must be set before navigate, because the destination
                                // receives the quote only through this field.
                                utils.imageText = textquotes.quotecategory[i].quotes
                                navController.navigate(Screen.texteditor.route)
                            },
                        shape = RoundedCornerShape(10.dp),
                        elevation = 2.dp
                    ) {
                        // The font size follows the shared utils.textcontent value.
                        Text(
                            text = textquotes.quotecategory[i].quotes,
                            modifier = Modifier.padding(15.dp),
                            color = Color.Black,
                            fontSize = utils.textcontent.sp,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                }
            }
        }
    }
}
