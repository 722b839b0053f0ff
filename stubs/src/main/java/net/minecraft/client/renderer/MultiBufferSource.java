// Stand-in for Minecraft 1.21.1: the renderer's buffers; this one records each quad it is handed, after the pose, and draws nothing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<Quad> drawn = new ArrayList<>();
        private final List<Quad> pending = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            ResourceLocation texture = renderType.texture();
            // Looks up the texture file on the class path and throws if it is absent, whereas
            // Minecraft draws its missing-texture placeholder and carries on.
            ResourceManager.getResource("assets/" + texture.namespace() + "/" + texture.path());
            List<Vector3f> vertices = new ArrayList<>();
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
                    if (vertices.size() == 4) {
                        pending.add(new Quad(texture, List.copyOf(vertices)));
                        vertices.clear();
                    }
                    return this;
                }
            };
        }

        public void endBatch() {
            drawn.addAll(pending);
            pending.clear();
        }

        public record Quad(ResourceLocation texture, List<Vector3f> vertices) {
        }
    }
}
