/*
 * Enumerates the user-profile fields as constants numbered 0 to 54, each number equal to the
 * constant's position, and maps them to display text. getLabel takes such a number, looks the
 * constant up by position in values() and returns a localized label read through App, or a literal
 * name for a few constants. getConstantName returns the constant's own name for the same set of
 * constants. Constants missing from both switches, such as CODIGO or GRUPO, yield an empty string
 * from either method.
 */
package velvitro.reader.userData.view.fields;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public enum UserField {

    IDENTIFICADOR_EXTERNO(0),
    DATOS_INCOMPLETOS(1),
    TIPO_LECTOR(2),
    CODIGO(3),
    NOMBRE(4),
    FECHA_INICIO(5),
    FECHA_FIN(6),
    ACCESO_AREA_USUARIOS(7),
    ALIAS_AREA_USUARIOS(8),
    OBSERVACIONES(9),
    FOTO(10),
    CONTRASENNA(11),
    PERFIL(12),
    NUMERO_MAXIMO_DIAS(13),
    NUMERO_MAXIMO_UNIDADES(14),
    GRUPO(15),
    SEXO(16),
    FECHA_NACIMIENTO(17),
    PAIS_ORIGEN(18),
    BIBLIOTECA_REFERENCIA(19),
    TIPO_DIRECCION(20),
    NOMBRE_CONTACTO(21),
    DIRECCION(22),
    CODIGO_POSTAL(23),
    POBLACION(24),
    PROVINCIA(25),
    PAIS(26),
    TELEFONO(27),
    FAX(28),
    CORREO_ELECTRONICO(29),
    ANNO_ACADEMICO(30),
    CENTRO(31),
    DEPARTAMENTO(32),
    CICLO_FORMATIVO(33),
    CURSO(34),
    GRUPO_DEL_CURSO(35),
    USER_ACCESS_TOKEN(36),
    MAX_PARAM(37),
    VALUE_ALIAS(38),
    ATTACH_FILES(39),
    LENDING_POLICY(40),
    BIBLIOMETRO(41),
    AEROPUERTO(42),
    SANTIAGO(43),
    EMPRESA(44),
    PUESTO(45),
    VALID_DOMAINS(46),
    VALIDATE_NEW_USER(47),
    MALLBARRIOINDEPENDENCIA(48),
    PROVINCIA_MINISTERIO_COLOMBIA(49),
    POBLACION_MINISTERIO_COLOMBIA(50),
    CENTRO_MINISTERIO_COLOMBIA(51),
    CURSO_MINISTERIO_COLOMBIA(52),
    SEXO_MINISTERIO_COLOMBIA(53),
    ROL(54);


    /**
     * Numeric code given at declaration; for every constant it equals the ordinal, which is what
     * lets getLabel(field.getValue()) land back on the same field.
     */
    private final int mNumVal;

    UserField(final int number) {
        this.mNumVal = number;
    }

    // Localized label for the field at the given ordinal; empty when out of range or unlabelled
    public static String getLabel(final int value) {

        // values() builds a fresh array on each call. Only the upper bound is checked: with 55
        // constants, getLabel(54) reaches ROL and getLabel(55) returns an empty string, but a
        // negative value passes this test and the array access below throws
        // ArrayIndexOutOfBoundsException.
        final int lenght = UserField.values().length;
        if (lenght <= value) return "";

        switch (UserField.values()[value]) {
            case IDENTIFICADOR_EXTERNO: return App.getStringRes(R.string.STRING_USER_IDENTIFICADOR_EXTERNO);
            case NOMBRE: return App.getStringRes(R.string.SIGNUP_FULLNAME);
            case OBSERVACIONES: return App.getStringRes(R.string.STRING_USER_OBSERVACIONES);
            case FOTO: return App.getStringRes(R.string.STRING_USER_FOTO);
            case CONTRASENNA: return App.getStringRes(R.string.SIGNUP_PASS);
            case SEXO: return App.getStringRes(R.string.SIGNUP_GENDER);
            case FECHA_NACIMIENTO: return App.getStringRes(R.string.SIGNUP_BIRTHDATE);
            case PAIS_ORIGEN: return App.getStringRes(R.string.STRING_USER_PAIS_ORIGEN);
            case BIBLIOTECA_REFERENCIA: return App.getStringRes(R.string.STRING_USER_BIBLIOTECA_REFERENCIA);
            case TIPO_DIRECCION: return App.getStringRes(R.string.SIGNUP_ADDRESS_TYPE);
            case NOMBRE_CONTACTO: return App.getStringRes(R.string.STRING_USER_NOMBRE_CONTACTO);
            case DIRECCION: return App.getStringRes(R.string.SIGNUP_ADDRESS);
            // The postal-code label depends on the boolean resource moveCPinRegister: false
            // selects SIGNUP_POSTAL_CODE and true selects SIGNUP_POSTAL_CODE_BIBLION, so the same
            // field can read differently depending on that resource.
            case CODIGO_POSTAL: return App.getStringRes(!App.getBooleanRes(R.bool.moveCPinRegister) ? R.string.SIGNUP_POSTAL_CODE : R.string.SIGNUP_POSTAL_CODE_BIBLION);
            case POBLACION: return App.getStringRes(R.string.SIGNUP_CITY);
            case PROVINCIA: return App.getStringRes(R.string.SIGNUP_STATE);
            case PAIS: return App.getStringRes(R.string.STRING_USER_PAIS);
            case TELEFONO: return App.getStringRes(R.string.STRING_USER_TELEFONO);
            case FAX: return App.getStringRes(R.string.STRING_USER_FAX);
            case CORREO_ELECTRONICO: return App.getStringRes(R.string.SIGNUP_USERNAME_EMAIL);
            case ANNO_ACADEMICO: return App.getStringRes(R.string.STRING_USER_ANNO_ACADEMICO);
            case CENTRO: return App.getStringRes(R.string.STRING_USER_CENTRO);
            case DEPARTAMENTO: return App.getStringRes(R.string.STRING_USER_DEPARTAMENTO);
            case CICLO_FORMATIVO: return App.getStringRes(R.string.STRING_USER_CICLO_FORMATIVO);
            case CURSO: return App.getStringRes(R.string.STRING_USER_CURSO);
            case GRUPO_DEL_CURSO: return App.getStringRes(R.string.STRING_USER_GRUPO_DEL_CURSO);
            case EMPRESA: return App.getStringRes(R.string.STRING_USER_EMPRESA);
            case PUESTO: return App.getStringRes(R.string.STRING_USER_PUESTO);
            case ATTACH_FILES: return App.getStringRes(R.string.SIGNUP_FILE);
            case ROL: return App.getStringRes(R.string.SIGNUP_ROLE);
            // The five MINISTERIO_COLOMBIA variants reuse the labels of PROVINCIA, POBLACION,
            // CENTRO, CURSO and SEXO, so their titles cannot be told apart by label alone.
            case PROVINCIA_MINISTERIO_COLOMBIA: return App.getStringRes(R.string.SIGNUP_STATE);
            case POBLACION_MINISTERIO_COLOMBIA: return App.getStringRes(R.string.SIGNUP_CITY);
            case CENTRO_MINISTERIO_COLOMBIA: return App.getStringRes(R.string.STRING_USER_CENTRO);
            case CURSO_MINISTERIO_COLOMBIA: return App.getStringRes(R.string.STRING_USER_CURSO);
            case SEXO_MINISTERIO_COLOMBIA: return App.getStringRes(R.string.SIGNUP_GENDER);
            // These four return their own constant name as a fixed string rather than a resource,
            // so their text is not localized.
            case BIBLIOMETRO: return "BIBLIOMETRO";
            case AEROPUERTO: return "AEROPUERTO";
            case SANTIAGO: return "SANTIAGO";
            case MALLBARRIOINDEPENDENCIA: return "MALLBARRIOINDEPENDENCIA";
            // Reached by constants with no case above, for example DATOS_INCOMPLETOS(1),
            // TIPO_LECTOR(2) or USER_ACCESS_TOKEN(36).
            default: return "";
        }
    }

    /**
     * Returns the declared number, which matches ordinal() and is the index getLabel expects.
     */
    public int getValue() {
        return this.mNumVal;
    }

    /**
     * Covers exactly the constants that getLabel's switch covers and returns the same text name()
     * would give; any other constant, such as VALID_DOMAINS, returns an empty string, so an empty
     * result marks a field with no label mapping.
     */
    public String getConstantName() {
        switch (this) {
            case IDENTIFICADOR_EXTERNO: return "IDENTIFICADOR_EXTERNO";
            case NOMBRE: return "NOMBRE";
            case OBSERVACIONES: return "OBSERVACIONES";
            case FOTO: return "FOTO";
            case CONTRASENNA: return "CONTRASENNA";
            case SEXO: return "SEXO";
            case FECHA_NACIMIENTO: return "FECHA_NACIMIENTO";
            case PAIS_ORIGEN: return "PAIS_ORIGEN";
            case BIBLIOTECA_REFERENCIA: return "BIBLIOTECA_REFERENCIA";
            case TIPO_DIRECCION: return "TIPO_DIRECCION";
            case NOMBRE_CONTACTO: return "NOMBRE_CONTACTO";
            case DIRECCION: return "DIRECCION";
            case CODIGO_POSTAL: return "CODIGO_POSTAL";
            case POBLACION: return "POBLACION";
            case PROVINCIA: return "PROVINCIA";
            case PAIS: return "PAIS";
            case TELEFONO: return "TELEFONO";
            case FAX: return "FAX";
            case CORREO_ELECTRONICO: return "CORREO_ELECTRONICO";
            case ANNO_ACADEMICO: return "ANNO_ACADEMICO";
            case CENTRO: return "CENTRO";
            case DEPARTAMENTO: return "DEPARTAMENTO";
            case CICLO_FORMATIVO: return "CICLO_FORMATIVO";
            case CURSO: return "CURSO";
            case GRUPO_DEL_CURSO: return "GRUPO_DEL_CURSO";
            case EMPRESA: return "EMPRESA";
            case PUESTO: return "PUESTO";
            case ATTACH_FILES: return "ATTACH_FILES";
            case ROL: return "ROL";
            case PROVINCIA_MINISTERIO_COLOMBIA: return "PROVINCIA_MINISTERIO_COLOMBIA";
            case POBLACION_MINISTERIO_COLOMBIA: return "POBLACION_MINISTERIO_COLOMBIA";
            case CENTRO_MINISTERIO_COLOMBIA: return "CENTRO_MINISTERIO_COLOMBIA";
            case CURSO_MINISTERIO_COLOMBIA: return "CURSO_MINISTERIO_COLOMBIA";
            case SEXO_MINISTERIO_COLOMBIA: return "SEXO_MINISTERIO_COLOMBIA";
            case BIBLIOMETRO: return "BIBLIOMETRO";
            case AEROPUERTO: return "AEROPUERTO";
            case SANTIAGO: return "SANTIAGO";
            case MALLBARRIOINDEPENDENCIA: return "MALLBARRIOINDEPENDENCIA";
            default: return "";
        }
    }
}
