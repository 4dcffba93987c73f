/*
 * Registers with Mod Menu a factory that builds the YACL settings screen, passing Mod Menu's
 * parent screen on to createConfigScreen.
 */
package wtf.hak.survivalfabric.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return YACLConfigScreen::createConfigScreen;
    }
}
