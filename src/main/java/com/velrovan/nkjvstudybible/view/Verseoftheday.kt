/*
 * Seeds and rolls forward a verse-of-the-day table from a JSON asset, using two view models scoped
 * to the activity. If the table is empty, or its newest timestamp falls on a later calendar day
 * than today, the table is cleared and refilled with entries dated today, yesterday and so on.
 * Otherwise, for each day elapsed since the newest entry, one row is dropped and the table is
 * topped up with entries it does not yet hold. Each fill stops once the table holds more than ten
 * rows.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

@Composable
fun verseoftheday(mainActivity : MainActivity) {


    val verse_viewModel: verse_viewModel =
        ViewModelProvider(mainActivity)[verse_viewModel::class.java]

    val viewModelDisplay: verse_of_the_day_viewModel =
        ViewModelProvider(mainActivity)[verse_of_the_day_viewModel::class.java]

    // Formatting and re-parsing with this pattern trims a time to local midnight, so 14:30 and
    // 09:00 on the same day compare equal.
    val sdf = SimpleDateFormat("dd/MM/yyyy")
    val jsonString = readJsonFromAssets(mainActivity)
    val jsonArray = JSONArray(jsonString)
    var increment: Int = 0
    // The day-level comparison means a newest entry dated tomorrow triggers a full reseed, but one
    // dated today or earlier does not.
    if (viewModelDisplay.getdata().isEmpty() || sdf.parse(sdf.format(Calendar.getInstance().timeInMillis)).time < sdf.parse(
            sdf.format(viewModelDisplay.displayMaxTImeStam())
        ).time
    ) {

        // The table is cleared so the reseed starts from an empty list and its dates begin again
        // at today.
        if (!viewModelDisplay.getdata().isNullOrEmpty()) {
            viewModelDisplay.DeleteAlldata()
        }

            var index = 0
            // The loop ends only when the size passes ten, so the asset must hold enough
            // qualifying entries. Otherwise getJSONObject runs past the end of the array and
            // throws JSONException.
            while (viewModelDisplay.getdata().size <= 10) {
                val obj = jsonArray.getJSONObject(index)
                index++

                if (obj.getString("Book_Id").length <= 2 &&
                    obj.getString("Chapter").length <= 2 && obj.getString("Verse").length <= 2
                ) {
                    // Only entries whose Book_Id, Chapter and Verse strings are at most two
                    // characters reach here, so Verse "150" is skipped. checkverse then filters
                    // out references that the verse store does not hold.
                    val verseexist = verse_viewModel.checkverse(
                        obj.getString("Book_Id").toInt(),
                        obj.getString("Chapter").toInt(), obj.getString("Verse").toInt()
                    )

                    if (verseexist) {
                            val cal = Calendar.getInstance()
                            // increment grows only for accepted entries, so the third accepted
                            // verse (increment 2) is stamped today minus two days.
                            cal[Calendar.DATE] = cal[Calendar.DATE] - increment
                            var versedisplay = VerseDisplay(
                                0,
                                Category = obj.getString("Category_Name"),
                                Category_Id = obj.getInt("Category_Id"),
                                Book = obj.getString("Book"),
                                book_Id = obj.getInt("Book_Id"),
                                chapter = obj.getInt("Chapter"),
                                verse = obj.getString("Verse"),
                                timestamp = cal.timeInMillis,
                            )
                            increment++
                            viewModelDisplay.insertdata(verse = versedisplay)

                    }

                }
            }


    } else {
        if (Calendar.getInstance().get(Calendar.DATE) > Date(viewModelDisplay.displayMaxTImeStam()).date
        ) {
            Calendar.getInstance().get(Calendar.DATE) - Date(
                viewModelDisplay.displayMaxTImeStam()
            ).date
        } else {
            Date(viewModelDisplay.displayMaxTImeStam()).date - Calendar.getInstance()
                .get(Calendar.DATE)
        }
        // days between today and the newest stored verse, minus one
        increment = Math.round((sdf.parse(sdf.format(Calendar.getInstance().timeInMillis)).time - sdf.parse(
            sdf.format(viewModelDisplay.displayMaxTImeStam())
        ).time) / 86400000.0).toInt()
        increment += -1
        // each inserted verse is dated one day earlier than the one before
        var dayOffset = 0
            // The range is inclusive. With the newest entry dated yesterday, increment is 0 and
            // one pass runs. Three days back gives 2 and three passes. Dated today gives -1, so
            // the range is empty and nothing changes.
            for (day in 0..increment) {
                // Dropping a row brings the size back within the loop bound, so the while below
                // refills the table.
                viewModelDisplay.deleteLast()
                // This shadows the outer increment and serves as the JSON index, restarting at 0
                // on every pass.
                var increment: Int = 0

                    while (viewModelDisplay.getdata().size <= 10) {
                        val obj = jsonArray.getJSONObject(increment)
                        increment++

                        if (obj.getString("Book_Id").length <= 2 &&
                            obj.getString("Chapter").length <= 2
                            && obj.getString("Verse").length <= 2
                        ) {
                            val verseexist = verse_viewModel.checkverse(
                                obj.getString("Book_Id").toInt(),
                                obj.getString("Chapter").toInt(), obj.getString("Verse").toInt()
                            )

                            if (verseexist) {
                                // Scanning restarts from the top each pass, so checker is what
                                // skips entries already stored and moves the selection past them.
                                val checker = viewModelDisplay.checker(
                                    obj.getString("Book_Id").toInt(),
                                    obj.getString("Chapter").toInt(), obj.getString("Verse")
                                )


                                if (!checker) {

                                        val cal = Calendar.getInstance()
                                        // dayOffset is never reset between passes. Over two
                                        // passes, the verses inserted get offsets 0 and then 1.
                                        cal[Calendar.DATE] = cal[Calendar.DATE] - dayOffset
                                        dayOffset++
                                        var versedisplay = VerseDisplay(
                                            0,
                                            Category = obj.getString("Category_Name"),
                                            Category_Id = obj.getInt("Category_Id"),
                                            Book = obj.getString("Book"),
                                            book_Id = obj.getInt("Book_Id"),
                                            chapter = obj.getInt("Chapter"),
                                            verse = obj.getString("Verse"),
                                            timestamp = cal.timeInMillis,
                                            )
                                        viewModelDisplay.insertdata(verse = versedisplay)

                                    }

                            }

                        }
                    }


            }
    }

}
