package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.font.FontFamily

import com.google.accompanist.pager.PagerScope
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel

import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure6x1x1x3(
    private val readName: AtomicReference<List<Book>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val theme: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val marker: AtomicReference<mark_viewModel?>
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(page)) 32 else 16)
        }
        // Skip when the page index is unchanged and the composer allows skipping
        if ((dirty and 0x2d1) != 144 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1787835322,
                    changed,
                    -1,
                    "com.velrovan.nkjvstudybible.view.home.<anonymous>.<anonymous>.<anonymous>.<anonymous> (home.kt:1424)"
                )
            }
            if (page == 0) {
                composer.startReplaceableGroup(1778761620)
                val columnModifier = Modifier.background(Color.LightGray)
                val pageReadContent = readName
                val pageBibleVm = vm
                val pageBookNumber = booknum
                val pageDarkMode = darkmode
                val pageSelectedBookName = tempbookname
                val pageCounterEnabled = counter
                val pageCounterSelection = counters
                val pageSelectedBookNumber = tempbooknumber
                val pageCurrentBookTitle = bookTitle
                val pageSelectedTheme = theme
                val pageFontFamily = fonterFamily
                val pageMarkViewModel = marker
                composer.startReplaceableGroup(-483455358)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo"
                )
                val homeColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.Top,
                    Alignment.Start,
                    composer,
                    0
                )
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                )
                val currentDensity = CompositionLocalsKt.getLocalDensity()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val densityState = composer.consume(currentDensity)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val prepareDensity = densityState
                val currentLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val layoutDirectionState = composer.consume(currentLayoutDirection)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val resolvedLayoutDirection = layoutDirectionState
                val currentViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val viewConfigurationState = composer.consume(currentViewConfiguration)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val resolvedViewConfiguration = viewConfigurationState
                val constructor = ComposeUiNode.Constructor
                val pageMaterializer = LayoutKt.materializerOf(columnModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val pageComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(
                    pageComposer,
                    homeColumnMeasurePolicy,
                    ComposeUiNode.SetMeasurePolicy
                )
                Updater.set_impl_2(
                    pageComposer,
                    prepareDensity,
                    ComposeUiNode.SetDensity
                )
                Updater.set_impl_2(
                    pageComposer,
                    resolvedLayoutDirection,
                    ComposeUiNode.SetLayoutDirection
                )
                Updater.set_impl_2(
                    pageComposer,
                    resolvedViewConfiguration,
                    ComposeUiNode.SetViewConfiguration
                )
                composer.enableReusing()
                pageMaterializer.invoke(
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    0
                )
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                ComposerKt.sourceInformation(
                    composer,
                    "C79@3994L9:Column.kt#2w3rfo"
                )
                val columnScope: ColumnScope = ColumnScopeInstance
                LazyDslKt.LazyColumn(
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    HomeHomeClosure6x1x1x3x1x1(
                        pageReadContent,
                        pageBibleVm,
                        pageBookNumber,
                        pageDarkMode,
                        pageSelectedBookName,
                        pageCounterEnabled,
                        pageCounterSelection,
                        pageSelectedBookNumber,
                        pageCurrentBookTitle,
                        pageSelectedTheme,
                        pageFontFamily,
                        pageMarkViewModel
                    ),
                    composer,
                    0,
                    0xFF
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1778771198)
                val columnModifier = Modifier.background(Color.LightGray)
                val pageReadContent = readName
                val pageBibleVm = vm
                val pageBookNumber = booknum
                val pageDarkMode = darkmode
                val pageCurrentBookTitle = bookTitle
                val pageSelectedBookName = tempbookname
                val pageCounterEnabled = counter
                val pageCounterSelection = counters
                val pageSelectedBookNumber = tempbooknumber
                val pageSelectedTheme = theme
                val pageFontFamily = fonterFamily
                val pageMarkViewModel = marker
                composer.startReplaceableGroup(-483455358)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo"
                )
                val homeColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.Top,
                    Alignment.Start,
                    composer,
                    0
                )
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                )
                val currentDensity = CompositionLocalsKt.getLocalDensity()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val densityState = composer.consume(currentDensity)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val prepareDensity = densityState
                val currentLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val layoutDirectionState = composer.consume(currentLayoutDirection)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val resolvedLayoutDirection = layoutDirectionState
                val currentViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration()
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val viewConfigurationState = composer.consume(currentViewConfiguration)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val resolvedViewConfiguration = viewConfigurationState
                val constructor = ComposeUiNode.Constructor
                val pageMaterializer = LayoutKt.materializerOf(columnModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val pageComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(
                    pageComposer,
                    homeColumnMeasurePolicy,
                    ComposeUiNode.SetMeasurePolicy
                )
                Updater.set_impl_2(
                    pageComposer,
                    prepareDensity,
                    ComposeUiNode.SetDensity
                )
                Updater.set_impl_2(
                    pageComposer,
                    resolvedLayoutDirection,
                    ComposeUiNode.SetLayoutDirection
                )
                Updater.set_impl_2(
                    pageComposer,
                    resolvedViewConfiguration,
                    ComposeUiNode.SetViewConfiguration
                )
                composer.enableReusing()
                pageMaterializer.invoke(
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    0
                )
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                ComposerKt.sourceInformation(
                    composer,
                    "C79@3994L9:Column.kt#2w3rfo"
                )
                val columnScope: ColumnScope = ColumnScopeInstance
                LazyDslKt.LazyColumn(
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    HomeHomeClosure6x1x1x3x2x1(
                        pageReadContent,
                        pageBibleVm,
                        pageBookNumber,
                        pageDarkMode,
                        pageCurrentBookTitle,
                        pageSelectedBookName,
                        pageCounterEnabled,
                        pageCounterSelection,
                        pageSelectedBookNumber,
                        pageSelectedTheme,
                        pageFontFamily,
                        pageMarkViewModel
                    ),
                    composer,
                    0,
                    0xFF
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
