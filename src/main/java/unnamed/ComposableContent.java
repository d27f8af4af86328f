/*
 * Composable body that draws a toggle button bound to a remembered click callback. When size is
 * specified, it emits a layout node sized to size in both dimensions and places the toggle inside
 * it, arranged to the end when selected and to the start otherwise. When size is unspecified, it
 * draws the toggle directly with the caller's modifier. The callback is rebuilt only when the
 * interaction handle changes, and the whole body is skipped when the composer reports no work.
 */
package unnamed;

public final class ComposableContent implements TwoArgFunction {

    public final long size;
    public final boolean selected;

    public final ModifierChain modifier;

    public final InteractionHandle interaction;

    public ComposableContent(long size, boolean selected, ModifierChain modifier, InteractionHandle interaction) {
        this.size = size;
        this.selected = selected;
        this.modifier = modifier;
        this.interaction = interaction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        CompositionComposer composer = (CompositionComposer) composerArg;
        int flags = (Integer) changedArg;
        // The low two bits of the changed flags decide whether the body runs; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            SentinelValue empty = ComposerDefaults.EMPTY;
            if (size != SharedHelpers.UNSPECIFIED) {
                composer.startReplaceGroup(3458246);
                // Selection moves the toggle: selected uses the end arrangement, unselected the
                // start arrangement.
                LayoutArrangement arrangement = selected ? LayoutHelpers.endArrangement : LayoutHelpers.startArrangement;
                ModifierChain sized = SizeModifiers.sizeIn(modifier, DpSizeValue.width(size), DpSizeValue.height(size), 0.0F, 0.0F, 12);
                RowMeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(arrangement, SharedConstants.topStart, composer, 0);
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalState localMap = composer.currentLocalMap();
                ModifierChain materialized = LayoutHelpers.materializeModifier(composer, sized);
                UiNodeDescriptor.companion.getClass();
                NodeFactory factory = UiNodeCompanion.nodeConstructor;
                // A node is created while inserting on first composition and reused afterwards;
                // the setters below then push the current measure policy, locals, key hash and
                // modifier onto it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                UpdaterHelpers.set(UiNodeCompanion.setMeasurePolicy, composer, measurePolicy);
                UpdaterHelpers.set(UiNodeCompanion.setLocalMap, composer, localMap);
                UpdaterHelpers.updateKeyHash(composer, hashCode, UiNodeCompanion.setKeyHash);
                UpdaterHelpers.applyUpdate(composer, UiNodeCompanion.applyDeferred);
                UpdaterHelpers.set(UiNodeCompanion.setModifier, composer, materialized);
                boolean changed = composer.changed(interaction);
                Object remembered = composer.rememberedValue();
                // The callback is created when the handle changed or the slot still holds the
                // empty sentinel, so its identity stays stable across recompositions.
                if (changed || remembered == empty) {
                    remembered = new InteractionLambda(interaction, 0);
                    composer.updateRememberedValue(remembered);
                }
                NoArgFunction onToggle = (NoArgFunction) remembered;
                CommonHelpers.toggleButton(BaseModifier.INSTANCE, onToggle, selected, composer, 6);
                // Closes the node group opened by startReusableNode, then the replace group, in
                // reverse order of opening.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // Without a size no layout node is emitted, and the toggle receives the modifier
                // unchanged.
                composer.startReplaceGroup(4389176);
                boolean changed = composer.changed(interaction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new InteractionLambda(interaction, 1);
                    composer.updateRememberedValue(remembered);
                }
                CommonHelpers.toggleButton(modifier, (NoArgFunction) remembered, selected, composer, 0);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return NoResult.INSTANCE;
    }
}
