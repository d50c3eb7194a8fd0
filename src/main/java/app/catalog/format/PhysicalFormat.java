/*
 * Identifies the physical format named in a catalog text and maps each format to an icon and a
 * label resource. fromText scans the constants in declaration order and lets a later code replace
 * an earlier match only when it contains that match, so reordering constants changes the results.
 * matchesAny only reports whether any code occurs at all. Icons group several formats under one
 * drawable, while labels are mostly one per format.
 */
package app.catalog.format;

import es.velvitro.vodafone.R;

public enum PhysicalFormat {

    VACIADO_ARTICULOS("VACIADO_ARTICULOS"),
    PUBLICACIONES_SERIADAS("PUBLICACIONES_SERIADAS"),
    FICHEROS_INFORMATICOS("FICHEROS_INFORMATICOS"),
    MAPAS("MAPAS"),
    MATERIALES_VISUALES("MATERIALES_VISUALES"),
    MUSICA1("MUSICA1"),
    MU("MU"),
    MUSICA2("MUSICA2"),
    RECURSOS_CONTINUOS("RECURSOS_CONTINUOS"),
    ARTICULOS("ARTICULOS"),
    CLASIFICACION("CLASIFICACION"),
    COMUNIDAD("COMUNIDAD"),
    BK_MATERIAL_IMPRESO_TEXTUAL("BK_MATERIAL_IMPRESO_TEXTUAL"),
    CR_EJEMPLARES("CR_EJEMPLARES"),
    BK_MATERIAL_MANUSCRITO_TEXTUAL("BK_MATERIAL_MANUSCRITO_TEXTUAL"),
    MP_MATERIAL_CARTOGRAFICO("MP_MATERIAL_CARTOGRAFICO"),
    MP_MATERIAL_CARTOGRAFICO_MANUSCRITO("MP_MATERIAL_CARTOGRAFICO_MANUSCRITO"),
    MU_MUSICA_IMPRESA_CON_NOTACION("MU_MUSICA_IMPRESA_CON_NOTACION"),
    MU_MUSICA_MANUSCRITA("MU_MUSICA_MANUSCRITA"),
    MU_GRABACION_SONORA_NO_MUSICAL("MU_GRABACION_SONORA_NO_MUSICAL"),
    VM_MEDIO_PROYECTABLE("VM_MEDIO_PROYECTABLE"),

    PHYSICAL("PHYSICAL");

    /**
     * The code searched for by fromText and matchesAny and returned by toString; for each constant
     * it equals the constant's name.
     */
    private final String status;

    PhysicalFormat(String status) {
        this.status = status;
    }

    // Returns the first format whose code appears in the text, preferring a later code that contains it, or PHYSICAL when none does.
    public static PhysicalFormat fromText(String text) {
        // Text must be non-null. Example: for "COMUNIDAD" the code MU matches first, then
        // COMUNIDAD replaces it because it contains "MU". For "MUSICA1" the later MU is in the
        // text but does not contain "MUSICA1", so MUSICA1 stays. An earlier longer code is never
        // displaced by a shorter later one, as with "VACIADO_ARTICULOS" keeping its match over
        // ARTICULOS.
        PhysicalFormat match = null;
        for (PhysicalFormat format : values()) {
            // Each code is checked as a substring anywhere in the whole text, not as a separate
            // word.
            if (text.contains(format.toString())
                    && (match == null || format.toString().contains(match.toString()))) {
                match = format;
            }
        }
        return match != null ? match : PHYSICAL;
    }

    /**
     * Returns true exactly when fromText finds a code rather than falling back; a text containing
     * "PHYSICAL" also counts, though fromText then returns the same PHYSICAL as its fallback.
     * Because MU is a code, any text containing "MU" returns true.
     */
    public static boolean matchesAny(String text) {
        for (PhysicalFormat f : PhysicalFormat.values()) {
            if (text.contains(f.toString())) {
                return true;
            }
        }
        return false;
    }

    public int getIconRes() {
        switch (this) {
            case MAPAS:
            case MP_MATERIAL_CARTOGRAFICO:
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.drawable.i_format_02_map_24;
            case PUBLICACIONES_SERIADAS:
            case VACIADO_ARTICULOS:
            case ARTICULOS:
            case RECURSOS_CONTINUOS:
            case CR_EJEMPLARES:
                return R.drawable.i_format_02_magazine_24;
            case VM_MEDIO_PROYECTABLE:
                return R.drawable.i_format_02_video_24;
            case MUSICA1:
            case MUSICA2:
            case MU:
            case MU_MUSICA_MANUSCRITA:
            case MU_MUSICA_IMPRESA_CON_NOTACION:
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.drawable.i_format_02_music_24;
            case FICHEROS_INFORMATICOS:
                return R.drawable.i_format_02_software_24;
            case MATERIALES_VISUALES:
                return R.drawable.i_format_02_image_24;
            // BK_MATERIAL_IMPRESO_TEXTUAL, BK_MATERIAL_MANUSCRITO_TEXTUAL, CLASIFICACION,
            // COMUNIDAD and PHYSICAL have no case here and get the book icon.
            default:
                return R.drawable.i_format_02_book_24;
        }
    }

    public int getLabelRes() {
        switch (this) {
            case PUBLICACIONES_SERIADAS:
                return R.string.PHYSICAL_FORMAT_PUBLICACIONES_SERIADAS;
            case VACIADO_ARTICULOS:
                return R.string.PHYSICAL_FORMAT_VACIADO_ARTICULOS;
            case ARTICULOS:
                return R.string.PHYSICAL_FORMAT_ARTICULOS;
            case RECURSOS_CONTINUOS:
                return R.string.PHYSICAL_FORMAT_RECURSOS_CONTINUOS;
            case CR_EJEMPLARES:
                return R.string.PHYSICAL_FORMAT_CR_EJEMPLARES;
            case MAPAS:
                return R.string.PHYSICAL_FORMAT_MAPAS;
            case MP_MATERIAL_CARTOGRAFICO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO;
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO_MANUSCRITO;
            case MUSICA1:
                return R.string.PHYSICAL_FORMAT_MUSICA1;
            case MUSICA2:
                return R.string.PHYSICAL_FORMAT_MUSICA2;
            case MU_MUSICA_MANUSCRITA:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_MANUSCRITA;
            case MU_MUSICA_IMPRESA_CON_NOTACION:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_IMPRESA_CON_NOTACION;
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.string.PHYSICAL_FORMAT_MU_GRABACION_SONORA_NO_MUSICAL;
            case VM_MEDIO_PROYECTABLE:
                return R.string.PHYSICAL_FORMAT_VM_MEDIO_PROYECTABLE;
            case FICHEROS_INFORMATICOS:
                return R.string.PHYSICAL_FORMAT_FICHEROS_INFORMATICOS;
            case MATERIALES_VISUALES:
                return R.string.PHYSICAL_FORMAT_MATERIALES_VISUALES;
            case PHYSICAL:
                return R.string.PHYSICAL_FORMAT_PHYSICAL;
            case BK_MATERIAL_IMPRESO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_IMPRESO_TEXTUAL;
            case BK_MATERIAL_MANUSCRITO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_MANUSCRITO_TEXTUAL;
            case CLASIFICACION:
                return R.string.PHYSICAL_FORMAT_CLASIFICACION;
            case COMUNIDAD:
                return R.string.PHYSICAL_FORMAT_COMUNIDAD;
            // MU is the only constant without its own case, so only it gets this generic
            // physical-book label.
            default:
                return R.string.REUSABLE_KEY_PHYSICAL_BOOK;
        }
    }

    @Override
    public String toString() {
        return status;
    }
}
