// Stand-in for the host's net.neoforged.neoforge.attachment.IAttachmentSerializer.
package net.neoforged.neoforge.attachment;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface IAttachmentSerializer<T> {
    T read(IAttachmentHolder a0, ValueInput a1);
    boolean write(T a0, ValueOutput a1);
}
