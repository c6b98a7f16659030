// Stand-in for Minecraft 1.7.10's EntityPlayer (with FML's openGui): profile, inventory, containers, chat received.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /**
     * A container with no slots, while Minecraft's holds the crafting grid, armour and inventory
     * slots.
     */
    public Container field_71069_bz = new Container() {
        public boolean func_75145_c(EntityPlayer player) { return true; }
    };
    public Container field_71070_bA = field_71069_bz;
    /** Stand-in: the chat lines this player was sent. */
    public final List<String> receivedChat = new ArrayList<String>();
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.field_96093_i = profile.getId();
    }

    public GameProfile func_146103_bH() { return profile; }

    @Override
    public String func_70005_c_() { return profile.getName(); }

    @Override
    public float func_70047_e() { return 1.62F; }

    /**
     * Keeps the unformatted text in receivedChat, while Minecraft sends the message to the client.
     */
    public void func_146105_b(IChatComponent message) { receivedChat.add(message.func_150260_c()); }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, id, world, x, y, z);
    }

    /** Closes the open container and goes back to the player's own. */
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }
}
