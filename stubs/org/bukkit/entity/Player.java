/* Stand-in for a Bukkit player: its world, op flag, granted nodes, allow-flight flag and speeds. */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final World world;
	private final boolean op;
	private final Set<String> nodes = new HashSet<>();
	private boolean allowFlight;
	private float walkSpeed = 0.2f;
	private float flySpeed = 0.1f;

	public Player(String name, World world, boolean op, PrintStream out) {
		super(name, out);
		this.world = world;
		this.op = op;
	}

	public World getWorld() {
		return world;
	}

	public boolean isOp() {
		return op;
	}

	/** An op has every node; anyone else only the nodes granted, compared case-insensitively. */
	public boolean hasPermission(String node) {
		// Bukkit withholds from ops any node whose declared default is false.
		return op || nodes.contains(node.toLowerCase());
	}

	public void grant(String node) {
		nodes.add(node.toLowerCase());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float value) {
		walkSpeed = value;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
	}
}
