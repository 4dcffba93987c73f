// Stand-in for Minecraft's PermissionSet: the level of an operator (0 for others).
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) {
        return level >= permission.level();
    }
}
