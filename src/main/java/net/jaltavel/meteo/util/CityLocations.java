/*
 * Static catalogue of Brazilian cities: latitude and longitude constants in decimal degrees, a
 * fallback City, and a list built once by a static initializer when the class first loads. Each
 * City pairs a display name with a weather JSON filename. cityList is public, static and mutable,
 * so any code can add, remove or reorder its entries for every later reader.
 */
package net.jaltavel.meteo.util;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.model.City;

public class CityLocations {
    /**
     * Negative latitudes lie south of the equator and negative longitudes west of Greenwich. Six
     * decimal places give about 0.1 m of latitude per last digit.
     */
    public static final double
            LAT_BELEM = -1.455833, LON_BELEM = -48.503889,
            LAT_BELO_HORIZONTE = -19.816944, LON_BELO_HORIZONTE = -43.955833,
            LAT_BRASILIA = -15.793889, LON_BRASILIA = -47.882778,
            LAT_CURITIBA = -25.429722, LON_CURITIBA = -49.271944,
            LAT_FORTALEZA = -3.718333, LON_FORTALEZA = -38.542778,
            LAT_GOIANIA = -16.666667, LON_GOIANIA = -49.250000,
            LAT_MANAUS = -3.100000, LON_MANAUS = -60.016667,
            LAT_PORTO_ALEGRE = -30.032778, LON_PORTO_ALEGRE = -51.230000,
            LAT_RECIFE = -8.053889, LON_RECIFE = -34.880833,
            LAT_RIO_DE_JANEIRO = -22.902778, LON_RIO_DE_JANEIRO = -43.207778,
            LAT_SAO_PAULO = -23.547778, LON_SAO_PAULO = -46.635833,
            LAT_CAMPINAS = -22.905833, LON_CAMPINAS = -47.060833,
            LAT_VITORIA = -20.318889, LON_VITORIA = -40.337778,
            LAT_SANTOS = -23.936989, LON_SANTOS = -46.325094,
            LAT_SAO_JOSE_CAMPOS = -23.178889, LON_SAO_JOSE_CAMPOS = -45.886944,
            LAT_SAO_LUIS = -2.530000, LON_SAO_LUIS = -44.302778,
            LAT_NATAL = -5.795000, LON_NATAL = -35.208889,
            LAT_JOAO_PESSOA = -7.083333, LON_JOAO_PESSOA = -34.833333,
            LAT_MACEIO = -9.665833, LON_MACEIO = -35.735000,
            LAT_SALVADOR = -12.971111, LON_SALVADOR = -38.510833;

    /**
     * Fallback city: it is labelled with the country name but uses São Paulo's coordinates and
     * weather.0.json, the same file as São Paulo.
     */
    public static final City defaultCity = new City("Brasil", "weather.0.json", LAT_SAO_PAULO, LON_SAO_PAULO);
    /**
     * Insertion order is the order the static block writes. It reads as alphabetical but differs
     * from City.compareTo: sorting would put Belo Horizonte before Belém, since 'o' (U+006F) is
     * lower than 'é' (U+00E9).
     */
    public static List<City> cityList = new ArrayList<>();

    static {
        // Filenames are numbered 0 to 19 and each appears exactly once in this block; number 0 is
        // also used by defaultCity.
        cityList.add(new City("Belém", "weather.10.json", LAT_BELEM, LON_BELEM));
        cityList.add(new City("Belo Horizonte", "weather.2.json", LAT_BELO_HORIZONTE, LON_BELO_HORIZONTE));
        cityList.add(new City("Brasília", "weather.4.json", LAT_BRASILIA, LON_BRASILIA));
        cityList.add(new City("Campinas", "weather.12.json", LAT_CAMPINAS, LON_CAMPINAS));
        cityList.add(new City("Curitiba", "weather.8.json", LAT_CURITIBA, LON_CURITIBA));
        cityList.add(new City("Fortaleza", "weather.7.json", LAT_FORTALEZA, LON_FORTALEZA));
        cityList.add(new City("Goiânia", "weather.9.json", LAT_GOIANIA, LON_GOIANIA));
        cityList.add(new City("João Pessoa", "weather.19.json", LAT_JOAO_PESSOA, LON_JOAO_PESSOA));
        cityList.add(new City("Maceió", "weather.18.json", LAT_MACEIO, LON_MACEIO));
        cityList.add(new City("Manaus", "weather.11.json", LAT_MANAUS, LON_MANAUS));
        cityList.add(new City("Natal", "weather.17.json", LAT_NATAL, LON_NATAL));
        cityList.add(new City("Porto Alegre", "weather.5.json", LAT_PORTO_ALEGRE, LON_PORTO_ALEGRE));
        cityList.add(new City("Recife", "weather.3.json", LAT_RECIFE, LON_RECIFE));
        cityList.add(new City("Rio de Janeiro", "weather.1.json", LAT_RIO_DE_JANEIRO, LON_RIO_DE_JANEIRO));
        cityList.add(new City("Salvador", "weather.6.json", LAT_SALVADOR, LON_SALVADOR));
        cityList.add(new City("Santos", "weather.14.json", LAT_SANTOS, LON_SANTOS));
        cityList.add(new City("São José dos Campos", "weather.15.json", LAT_SAO_JOSE_CAMPOS, LON_SAO_JOSE_CAMPOS));
        cityList.add(new City("São Luís", "weather.16.json", LAT_SAO_LUIS, LON_SAO_LUIS));
        // Shares weather.0.json and coordinates with defaultCity but is a separate City object, so
        // an identity check against defaultCity does not match it.
        cityList.add(new City("São Paulo", "weather.0.json", LAT_SAO_PAULO, LON_SAO_PAULO));
        cityList.add(new City("Vitória", "weather.13.json", LAT_VITORIA, LON_VITORIA));
    }
}
