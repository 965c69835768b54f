package com.velrovan.nkjvstudybible.view.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.velrovan.nkjvstudybible.MainActivity;
import com.velrovan.nkjvstudybible.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class WallfavSimpleAlertDialog2Closure2x1 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    final MainActivity mainActivity;
    final MutableState<Boolean> openDialog;
    final int dirty;

    WallfavSimpleAlertDialog2Closure2x1(MainActivity mainActivity, MutableState<Boolean> openDialog, int dirty) {
        super(2);
        this.mainActivity = mainActivity;
        this.openDialog = openDialog;
        this.dirty = dirty;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 0b1011) != 0b0010 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1603608619, changed, -1, "com.velrovan.nkjvstudybible.view.wallpaper.SimpleAlertDialog2.<anonymous>.<anonymous> (wallfav.kt:1170)");
            }
            String info = mainActivity.getResources().getString(R.string.info);
            TextKt.Text_fLXpl1I(info,
                    PaddingKt.padding_qDBjuR0$default(Modifier.Companion_2, Dp.constructor_impl(20),
                            Dp.constructor_impl(10), 0.0F, 0.0F, 12, null),
                    0L, 0L, null,
                    FontWeight.Companion.getBlack(),
                    FontFamilyKt.FontFamily(FontKt.Font_YpTlLL0$default(R.font.regular, null, 0, 0, 14, null)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    196608,
                    0,
                    65436
            );
            SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), composer, 6);
            TextKt.Text_fLXpl1I(
                    mainActivity.getResources().getString(R.string.storage_permission),
                    PaddingKt.padding_qDBjuR0$default(Modifier.Companion_2, Dp.constructor_impl(20),
                            Dp.constructor_impl(40), Dp.constructor_impl(10), 0.0F, 8, null),
                    0L, 0L, null, null,
                    FontFamilyKt.FontFamily(FontKt.Font_YpTlLL0$default(R.font.regular, null, 0, 0, 14, null)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    0,
                    0,
                    65468
            );
            SpacerKt.Spacer(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), composer, 6);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getBottom();
            Alignment.Horizontal trailing = Alignment.Companion_2.getEnd();
            // Column emitted by hand: bottom-arranged, end-aligned, holding the "allow" text
            composer.startReplaceableGroup(-483455358);
            ComposerKt.sourceInformation(
                    composer,
                    "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo"
            );
            Modifier columnModifier = Modifier.Companion_2;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, trailing, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
            );
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposerKt.sourceInformationMarkerEnd(composer);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion_2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialize = LayoutKt.materializerOf(columnModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
            Updater.set_impl_2(updater, density, ComposeUiNode.Companion_2.getSetDensity());
            Updater.set_impl_2(updater, layoutDirection, ComposeUiNode.Companion_2.getSetLayoutDirection());
            Updater.set_impl_2(updater, viewConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration());
            composer.enableReusing();
            materialize.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ComposerKt.sourceInformation(composer, "C79@3994L9:Column.kt#2w3rfo");
            String allow = mainActivity.getResources().getString(R.string.allow);
            int textAlign = TextAlign.Companion.getEnd_e0LSkKk();
            long green = Color.Companion.getGreen_0d7_KjU();
            Modifier allowModifier = PaddingKt.padding_qDBjuR0$default(Modifier.Companion_2, 0.0F, 0.0F,
                    Dp.constructor_impl(15), Dp.constructor_impl(10), 3, null);
            // click handler remembered per openDialog / mainActivity: closes the dialog and opens the app's settings page
            composer.startReplaceableGroup(511388516);
            ComposerKt.sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp");
            boolean keysChanged = composer.changed(openDialog) | composer.changed(mainActivity);
            Object onAllowClick = composer.rememberedValue();
            if (keysChanged || onAllowClick == Composer.Companion_2.getEmpty()) {
                onAllowClick = (Function0<Unit>) () -> {
                    openDialog.setValue(false);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
                    intent.setData(uri);
                    mainActivity.startActivity(intent);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onAllowClick);
            }
            composer.endReplaceableGroup();
            @SuppressWarnings("unchecked")
            Modifier clickableModifier = ClickableKt.clickable_XHw0xAI$default(allowModifier, false, null, null,
                    (Function0<Unit>) onAllowClick, 7, null);
            TextKt.Text_fLXpl1I(
                    allow,
                    clickableModifier,
                    green,
                    0L, null, null,
                    FontFamilyKt.FontFamily(FontKt.Font_YpTlLL0$default(R.font.regular, null, 0, 0, 14, null)),
                    0L, null,
                    TextAlign.box_impl(textAlign),
                    0L, 0, false, 0, null, null,
                    composer,
                    384,
                    0,
                    64952
            );
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
