package com.dalvevel.lavadynamics.volcano;

import java.util.Random;

import net.minecraft.util.Mth;

/**
 * Deterministic natural-surface model for one volcano (seed-driven).
 *
 * <p>The outer rim is a gently-sloped radius with a <i>low-frequency</i> random
 * lopsidedness plus higher harmonics, so there are no straight or sharp-cornered
 * edges. The surface is concave (rapid rise near the center flattening toward the
 * rim) and carved with angular <i>gullies</i>, plus multi-octave value noise for
 * continuous organic texture, and it <i>decays outward into a dissipating foothill
 * fringe</i> ({@code skirt}) instead of a cut edge. Every field is derived from the
 * seed, so the same seed always yields the same shape. All positions are relative
 * to the cone base center.</p>
 */
public final class VolcanoShape {

    /** Sentinel: column outside the surviving terrain — leave the world untouched. */
    public static final int NONE = Integer.MIN_VALUE;

    private final long seed;
    public final Style style;
    public final int cx, cz;
    public final int baseY, summitY;
    public final int radius;     // nominal (mean) base radius
    public final int calderaR;
    public final int footprint;  // max horizontal distance the shape can touch

    private final double height;
    private final double power;   // exponent of the concave slope profile

    // outer-edge lopsidedness: low harmonics (gentle arcs, never straight lines)
    private final double[] amp = new double[4];
    private final double[] phase = new double[4];
    // caldera-rim lobe irregularity
    private final double[] rimAmp = new double[3];
    private final double[] rimPhase = new double[3];

    private final int gullies;     // # of radial carved channels around the cone
    private final double gullyPhase, gullyDepth;
    private final double skirt;     // horizontal fringe extent: 16–24 blocks by variance, at most half the radius
    // seed-driven design variance: deep funnels, asymmetry, off-center caldera, a secondary vent
    private final double variance;  // 0 = least individual, 1 = fully individual
    private final int craterOffX, craterOffZ; // off-center caldera bowl offset from the cone center
    private final double lopSide, lopAmp;     // one dominant asymmetric side (overlaid on the harmonics)
    private final double noiseAmp;            // per-volcano organic surface roughness
    private final boolean flank;              // a lateral secondary vent/cone
    private final int flankX, flankZ, flankR, flankH;

    public VolcanoShape(long seed, Style style, int cx, int cz, int baseY, int summitY, int radius, int calderaR) {
        this(seed, style, cx, cz, baseY, summitY, radius, calderaR, 0.0);
    }

    /** {@code variance} 0..1 scales how much this volcano differs from others (asymmetry, off-center
     *  caldera, flank vent, deep funnel, rough surface). */
    public VolcanoShape(long seed, Style style, int cx, int cz, int baseY, int summitY, int radius, int calderaR,
                        double variance) {
        // Every derived field depends on seed and the order of r draws below. Adding or reordering
        // a draw changes the shape of every existing seed.
        this.seed = seed;
        this.style = style;
        this.cx = cx;
        this.cz = cz;
        this.baseY = baseY;
        this.summitY = summitY;
        this.radius = radius;
        this.calderaR = calderaR;
        // Clamps variance to 0..1; out-of-range input is accepted.
        this.variance = Math.max(0, Math.min(1, variance));
        // Height is at least 1 even when summitY <= baseY.
        this.height = Math.max(1, summitY - baseY);

        Random r = new Random(seed);
        // higher variance boosts the lopsided harmonics so each cone gets a
        // genuinely lopsided base rather than a near symmetric one
        double v = this.variance;
        double[] base = {0.10, 0.06, 0.04, 0.02};
        for (int k = 0; k < 4; k++) {
            // Example: base 0.10, draw 0.5, v = 1 gives 0.10 * 1.0 * 2.6 = 0.26.
            amp[k] = base[k] * (0.5 + r.nextDouble()) * (1.0 + 1.6 * v);
            phase[k] = r.nextDouble() * Math.PI * 2;
        }
        for (int k = 0; k < 3; k++) {
            rimAmp[k] = 0.18 / (k + 1) * (0.5 + r.nextDouble()) * (1.0 + v);
            rimPhase[k] = r.nextDouble() * Math.PI * 2;
        }

        double powerJitter = 0.55 * v;
        this.power = switch (style) {
            case OCEAN -> 1.30 + r.nextDouble() * (0.25 + powerJitter);   // gentler shield
            default -> 1.35 + r.nextDouble() * (0.5 + powerJitter);
        };

        this.gullies = 5 + r.nextInt(5);            // ribs around the cone wall
        this.gullyPhase = r.nextDouble() * Math.PI * 2;
        // Example: height 40, v = 0 gives depth 1 + 2.8 = 3.8 blocks.
        this.gullyDepth = 1.0 + height * (0.07 + 0.06 * v);   // higher variance = deeper gullies

        // 16 to 24 blocks by variance, but never over half the radius: radius 20 gives 10.
        this.skirt = Math.min(16 + 8.0 * v, radius * 0.5);   // foothill fringe; variance widens it slightly

        // one dominant asymmetric side so the base is never a perfect circle
        this.lopSide = r.nextDouble() * Math.PI * 2;
        this.lopAmp = (0.08 + r.nextDouble() * 0.18) * v;   // grows with variance

        // bigger variance = rougher surface
        this.noiseAmp = 0.8 + (1.8 + 2.4 * v);
        // the bowl sits off-center of the cone, so the rim isn't symmetric about the vent
        this.craterOffX = (int) Math.round(calderaR * 0.7 * v * (r.nextDouble() * 2 - 1));
        this.craterOffZ = (int) Math.round(calderaR * 0.7 * v * (r.nextDouble() * 2 - 1));

        // a secondary lateral vent on some cones
        this.flank = style.coneLike() && v > 0.25 && r.nextDouble() < 0.22 * v;
        // The draw in the flank test runs only when coneLike and v > 0.25, so these values depend
        // on that outcome. They are drawn even when flank is false.
        double fa = r.nextDouble() * Math.PI * 2;
        double fd = radius * (0.40 + r.nextDouble() * 0.30);
        this.flankX = (int) Math.round(Math.cos(fa) * fd);
        this.flankZ = (int) Math.round(Math.sin(fa) * fd);
        this.flankR = Math.max(4, (int) Math.round(radius * (0.22 + r.nextDouble() * 0.18)));
        this.flankH = Math.max(3, (int) Math.round(height * (0.28 + r.nextDouble() * 0.22)));

        // footprint = the most horizontal extent this volcano's geometry can reach
        int extra = flank ? flankR + 4 : 0; // lateral flank vent can sit outside the radius
        this.footprint = switch (style) {
            // Example: radius 40, v = 1 gives 20 + 20 + 18 = 58.
            case GASH -> Math.max(8, radius / 2 + 20 + (int) Math.ceil(18.0 * v));

            case RIDGE -> Math.max(8, radius + 12);

            // a spike's horizontal reach is bounded by its height rather than by the base radius
            case SPIKE -> Math.max(8, (int) Math.ceil(height * (0.40 + 0.55 * v)) + 8);
            // Example: radius 40, skirt 20 gives ceil(54 + 20) + 1 = 75, plus flankR + 4 with a
            // flank vent.
            default -> (int) Math.ceil(radius * 1.35 + skirt) + 1 + extra;
        };
    }

    /** Lobed outer radius for {@code theta}: gentle low-frequency harmonics plus one
     *  dominant asymmetric side, never below 4 blocks. */
    public double radiusAt(double theta) {
        double f = 1.0;
        for (int k = 0; k < 4; k++) f += amp[k] * Math.sin((k + 1) * theta + phase[k]);
        f += lopAmp * Math.cos(theta - lopSide); // dominant asymmetric side (seed)
        return Math.max(4, radius * f);
    }

    /** Irregular, non-circular caldera rim for {@code theta}. */
    public double calderaAt(double theta) {
        double f = 1.0;
        for (int k = 0; k < 3; k++) f += rimAmp[k] * Math.sin((k + 2) * theta + rimPhase[k]);
        return Math.max(1.5, calderaR * f);
    }

    /**
     * Final ground height at offset ({@code dx},{@code dz}) from the cone base
     * center, or {@link #NONE} once the natural skirt is exhausted. Inside the
     * footprint the slope is a concave dome with angular <i>gullies</i>
     * and fine detail noise; outside it the terrain decays over {@code skirt}
     * blocks before releasing back to the biome.
     */
    public int surface(int dx, int dz) {
        double r = Math.sqrt((double) dx * dx + (double) dz * dz);
        // The centre column is the peak; this also avoids atan2(0, 0).
        if (r < 0.5) return summitY;

        double theta = Math.atan2(dz, dx);
        double rt = radiusAt(theta);

        double y;
        // t is distance as a fraction of the lobed radius at this angle; t >= 1 is the skirt.
        double t = r / rt;
        if (t < 1.0) {
            // concave dome: steep near the center, levelling at the foothills
            y = baseY + height * Math.pow(1.0 - t, power);
            // angular ribs (gullies) + slight wiggle so they don't read as perfect spokes
            double g = Math.sin(gullies * theta + gullyPhase + 0.6 * Math.sin(r * 0.15));
            // Only positive lobes carve; the 6th power narrows them into thin channels, and
            // gullies never raise terrain.
            g = g > 0 ? Math.pow(g, 6.0) : 0.0;
            // Gully depth ramps from 0 at t <= 0.2 to full at t >= 0.9, leaving the summit
            // uncarved.
            y -= g * gullyDepth * smooth(t, 0.20, 0.90);
        } else {
            double over = r - rt;
            if (over > skirt) return NONE;          // terrain untouched beyond the fringe
            // Example: 16 blocks past the rim gives 0.35 * 16^1.25 = 11.2 blocks below baseY.
            y = baseY - 0.35 * Math.pow(over, 1.25); // dissipating foothills, decaying outward
        }

        // fine organic texture that favors the cone itself and fades into the skirt (size set by variance)
        double tt = Math.min(1.0, t);
        // Noise uses world coordinates, so shapes with the same seed at different centres don't
        // share texture. Weight rises from 35% at the centre to 100% at and beyond the rim.
        y += fbm(cx + dx, cz + dz) * (noiseAmp * (0.35 + 0.65 * tt));

        // secondary lateral flank vent adds a small cone
        if (flank) {
            double fr = Math.sqrt((double) (dx - flankX) * (dx - flankX) + (double) (dz - flankZ) * (dz - flankZ));
            if (fr < flankR) {
                double fy = baseY + 2 + flankH * Math.pow(1.0 - fr / flankR, 1.35);
                // max means the flank cone only ever adds height.
                y = Math.max(y, fy);
            }
        }
        // Noise and the flank cone can never push a column above summitY.
        return Math.min(summitY, Mth.floor(y));
    }

    /**
     * Ground height of the crater bowl at offset ({@code dx},{@code dz}),
     * or {@link #NONE} outside the (irregular) bowl. The bowl is carved <i>down</i> from
     * the summit.
     */
    public int bowlBottom(int dx, int dz) {
        // bowl center is offset from the cone center -> off-center summit crater
        int ox = dx - craterOffX, oz = dz - craterOffZ;
        double r = Math.sqrt((double) ox * ox + (double) oz * oz);
        double cr = calderaAt(Math.atan2(oz, ox));
        if (r >= cr) return NONE;
        // Example: calderaR 10 gives depth 10; never under 2.
        double depth = Math.max(2.0, calderaR * 0.9 + 1.0);
        double q = r / cr;
        // Parabolic bowl: full depth at the bowl centre, back to summitY at the rim (q = 1).
        return Mth.floor(summitY - depth * (1.0 - q * q));
    }

    private static double smooth(double t, double a, double b) {
        if (t <= a) return 0.0;
        if (t >= b) return 1.0;
        double x = (t - a) / (b - a);
        // Smoothstep: 0 at a, 1 at b, zero slope at both ends.
        return x * x * (3 - 2 * x);
    }

    /** Low-frequency continuous detail noise in roughly [-1, 1]. */
    private double fbm(int x, int z) {
        // Weights sum to 1, so the result stays within the range of value().
        return 0.65 * value(x / 9.0, z / 9.0, 0) + 0.35 * value(x / 4.0, z / 4.0, 1);
    }

    // smooth 2D value noise (hashed lattice corners)
    private double value(double x, double z, int octave) {
        int x0 = Mth.floor(x), z0 = Mth.floor(z);
        double fx = x - x0, fz = z - z0;
        // Smoothstep-fades the fractions so cell edges show no creases.
        fx = fx * fx * (3 - 2 * fx);
        fz = fz * fz * (3 - 2 * fz);
        double a = hash(x0, z0, octave), b = hash(x0 + 1, z0, octave);
        double c = hash(x0, z0 + 1, octave), d = hash(x0 + 1, z0 + 1, octave);
        return Mth.lerp(fz, Mth.lerp(fx, a, b), Mth.lerp(fx, c, d));
    }

    // integer hash -> [-1, 1], mixed with the shape seed (murmur3-style finalizer)
    private double hash(int x, int z, int octave) {
        // Mixing in octave decorrelates the two noise layers at the same lattice point.
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL) ^ (octave * 0x165667B19E3779F9L);
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= (h >>> 33);
        // Top 53 bits map to [0, 1), then to [-1, 1).
        return (h >>> 11) * (1.0 / (1L << 53)) * 2.0 - 1.0;
    }
}
