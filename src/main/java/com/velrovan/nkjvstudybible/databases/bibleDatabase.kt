/*
 * Defines the app's single Room database over fourteen tables and shares one instance. getInstance
 * builds it lazily under double-checked locking; when the file is first created Room runs
 * BibleText, which seeds Book and verse from bundled text assets. Main-thread queries are allowed,
 * so DAO calls on the UI thread run there without Room throwing. The schema is version 1 and no
 * migrations are added.
 */
package com.velrovan.nkjvstudybible.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.Entity.roomEntity.MarkAsReadEntity
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay
import com.velrovan.nkjvstudybible.Entity.roomEntity.VideoEntity
import com.velrovan.nkjvstudybible.Entity.roomEntity.calendar_note
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.imagefavourite
import com.velrovan.nkjvstudybible.Entity.roomEntity.local_festival
import com.velrovan.nkjvstudybible.Entity.roomEntity.textfavourite
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.versecolorSaver
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.dao.VideoDao
import com.velrovan.nkjvstudybible.dao.book_dao
import com.velrovan.nkjvstudybible.dao.bookmark_dao
import com.velrovan.nkjvstudybible.dao.calendar_note_dao
import com.velrovan.nkjvstudybible.dao.eng_verse_dao
import com.velrovan.nkjvstudybible.dao.imagefavourite_dao
import com.velrovan.nkjvstudybible.dao.local_festival_dao
import com.velrovan.nkjvstudybible.dao.mark_dao
import com.velrovan.nkjvstudybible.dao.note_dao
import com.velrovan.nkjvstudybible.dao.textfavourite_dao
import com.velrovan.nkjvstudybible.dao.verse_dao
import com.velrovan.nkjvstudybible.dao.verse_of_the_day_dao
import com.velrovan.nkjvstudybible.dao.versecolor_dao
import com.velrovan.nkjvstudybible.dao.wallpaper_favourite_dao

/**
 * exportSchema = false keeps Room from writing schema JSON at build time.
 */
@Database(
    entities = [verse::class, eng_verse::class, Book::class, Bookmarks::class, NoteEntity::class,
        MarkAsReadEntity::class, versecolorSaver::class, VerseDisplay::class, textfavourite::class,
        VideoEntity::class, wallpaper_favourite::class, imagefavourite::class, local_festival::class,
        calendar_note::class],
    version = 1,
    exportSchema = false
)
abstract class bibleDatabase : RoomDatabase() {

    abstract fun videoDao(): VideoDao
    abstract fun textdao(): textfavourite_dao
    abstract fun bookDao(): book_dao
    abstract fun verseDao(): verse_dao
    abstract fun engVerseDao(): eng_verse_dao
    abstract fun verseOfTheDayDao(): verse_of_the_day_dao
    abstract fun markDao(): mark_dao
    abstract fun verseColorDao(): versecolor_dao
    abstract fun noteDao(): note_dao
    abstract fun bookmarkDao(): bookmark_dao
    abstract fun localFestivalDao(): local_festival_dao
    abstract fun calendarNoteDao(): calendar_note_dao
    abstract fun wallpaperDao(): wallpaper_favourite_dao
    abstract fun imageDao(): imagefavourite_dao

    companion object {
        @Volatile
        private var INSTANCE: bibleDatabase? = null

        /**
         * Takes the application context, so the instance never holds an Activity.
         */
        fun getInstance(context: Context): bibleDatabase {
            // The outer check skips locking once built; the inner one stops two threads that both
            // saw null from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, bibleDatabase::class.java, "bible_database")
                    .allowMainThreadQueries()
                    .addCallback(BibleText(context.applicationContext))
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

    // Fills the Bible text (assets/bible: book.txt "title|chapters", verse.txt "book|chapter|verse|text") when the database is created
    private class BibleText(val context: Context) : Callback() {
        /**
         * Runs only when the file is first created, so later asset edits do not reach an existing
         * database.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            // Each line is 'title|chapters', and its zero-based index becomes book_num: a first
            // line 'Title|50' becomes book 0 with 50 chapters. A line without '|' throws when
            // destructured, aborting creation.
            context.assets.open("bible/book.txt").bufferedReader().readLines().forEachIndexed { index, line ->
                val (title, chapters) = line.split("|")
                // Bound arguments keep quotes in titles from breaking the SQL; toInt throws on a
                // non-numeric count.
                db.execSQL("INSERT INTO Book (book_num, title, chapter_count) VALUES (?, ?, ?)", arrayOf(index, title, chapters.toInt()))
            }
            context.assets.open("bible/verse.txt").bufferedReader().forEachLine { line ->
                val (book, chapter, verse, content) = line.split("|", limit = 4)
                // The split's limit of 4 keeps any later '|' in the text, so '0|1|1|a|b' gives
                // content 'a|b'; every verse starts with highlight 0, and verse.txt must number
                // books zero-based like book.txt.
                db.execSQL(
                    "INSERT INTO verse (book_num, chapter_num, verse_num, content, highlight) VALUES (?, ?, ?, ?, 0)",
                    arrayOf(book.toInt(), chapter.toInt(), verse.toInt(), content)
                )
            }
        }
    }
}
