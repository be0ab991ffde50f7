// Stand-in for Fabric API: what sends packets to the server; the stand-in has no network, so it has no members.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
