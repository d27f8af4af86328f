/*
 * Draws the menu: an auto-mark row with its toggle, then Rules, About and Back. The toggle shows
 * the stored setting's flow and flips it through one handle remembered per view model.
 */
package unnamed;

public final class MenuScreen {
    public static void show(NoArgFunction onRules, NoArgFunction onAbout, NoArgFunction onBack, CompositionComposer c, int changed) {
        BoardViewModel vm = SharedHelpers.viewModel(c);
        SettingsDao dao = vm.store.getSettingsDao();
        InteractionHandle handle = (InteractionHandle) c.remember(vm, () -> new InteractionHandle(vm));
        boolean on = (Boolean) c.collect(vm.store.getAutoMarkFlow(), dao.autoMark());
        // The minimum touch target (packed DpSize) the host provides; unspecified without a touch screen.
        Object target = c.currentLocalMap().get(SharedHelpers.MIN_TOUCH_SIZE);
        Material.text(c, "Menu");
        Material.row(c);
        Material.text(c, "Auto-mark");
        // Without a provided target, the unspecified size is used.
        new ComposableContent(target != null ? (Long) target : SharedHelpers.UNSPECIFIED, on, BaseModifier.INSTANCE, handle).invoke(c, 0);
        c.endGroup(true);
        Material.button(c, "Rules", onRules);
        Material.button(c, "About", onAbout);
        Material.button(c, "Back", onBack);
    }
}
