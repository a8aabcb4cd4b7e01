/*
 * Declares Retrofit endpoints for weather forecasts, an RSS news feed, push-token and location
 * reporting, and a plantcare webservice that reads and writes alerts, clients, plots, treatments,
 * manufacturers, downloads and user accounts. A Retrofit instance builds the implementation, and
 * each method returns a Call that sends nothing until execute or enqueue runs it; one Call runs
 * only once, so use clone to retry. Relative paths resolve against that instance's base URL, and
 * these methods target different services, so each must be called through an instance whose base
 * URL matches it. Most plantcare methods post to the same script and differ only in the fixed
 * tipus and accio query values, with the request data sent as form fields.
 */
package gartevia.plantcare.com.webservice;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import gartevia.plantcare.com.classes.ActDB;
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.classes.Campaign;
import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.classes.Promo;
import gartevia.plantcare.com.classes.ResultOK;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.webservice.classes.FabricantsResponse;
import gartevia.plantcare.com.webservice.classes.ForecastFiveResponse;
import gartevia.plantcare.com.webservice.classes.ForecastOneDResponse;
import gartevia.plantcare.com.webservice.classes.GenericResponse;
import gartevia.plantcare.com.webservice.classes.RSS;
import gartevia.plantcare.com.webservice.classes.ResponseLogin;

/**
 * Every value a request needs comes from its annotations or its arguments, and the interface holds
 * no state between calls.
 */
public interface ApiInterface {

    @GET("weather?")
    Call<ForecastOneDResponse> getOneDForecast(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("appid") String appId);

    /**
     * Returns a multi-day forecast. numberOfDays is sent as text through cnt, and the caller sets
     * language and units, so the server decides what values it accepts.
     */
    @GET("daily?")
    Call<ForecastFiveResponse> getFiveDForecast(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("lang") String language,
            @Query("cnt") String numberOfDays,
            @Query("units") String units,
            @Query("appid") String appId);

    /**
     * The feed format and type are fixed in the path, so the call takes no arguments and the
     * response is parsed into RSS by whatever converter the instance registers.
     */
    @GET("noticias?format=feed&type=rss")
    Call<RSS> getNewsFromPhytoma();

    /**
     * Sends the device token with its position and device details as query parameters on a GET.
     * active, channels_id and user_id are primitive ints, so they are always sent, even when they
     * are 0; the String parameters are dropped when null. The raw ResponseBody comes back
     * unparsed, and the caller must close it.
     */
    @GET("push/savetoken/?")
    Call<ResponseBody> sendLocation(    @Query("device_token") String device_token,
                                        @Query("device_type") String device_type,
                                        @Query("active") int active, @Query("channels_id") int channels_id,
                                        @Query("latitude") String latitude, @Query("longitude") String longitude,
                                        @Query("device_info") String device_info, @Query("user_id") int user_id);

    /**
     * This method, sendStats and sendLocationOld all share one path. The server tells them apart
     * by codi, tipus and the other parameters. A Call<String> needs a converter on the Retrofit
     * instance that turns the body into a String, or creating the call fails.
     */
    @GET("WebServicePlantCare.php?")
    Call<String> sendGCMget(@Query("codi") String codi,@Query("tipus") String tipus,
                                  @Query("user") String user, @Query("androidId") String androidId,
                                  @Query("token") String token, @Query("posLat") String posLat,
                                  @Query("posLon") String posLon,@Query("App") String App);

    /**
     * lloc is the only parameter this request adds beyond the codi, tipus, token and App values
     * that the sibling calls also send.
     */
    @GET("WebServicePlantCare.php?")
    Call<String> sendStats(@Query("codi") String codi,@Query("tipus") String tipus,
                                  @Query("token") String token,
                                  @Query("lloc") String lloc,
                                  @Query("App") String App);

    /**
     * Sends a position with latitud and longitud names, not the latitude and longitude used by
     * sendLocation, and identifies the user by the usuari string.
     */
    @GET("WebServicePlantCare.php?")
    Call<String> sendLocationOld(@Query("codi") String codi,@Query("tipus") String tipus,
                              @Query("latitud") String latitud, @Query("longitud") String longitud,
                              @Query("usuari") String usuari,
                              @Query("token") String token,@Query("App") String App);

    @Multipart
    @POST("WebServicePlantCare.php?")
    Call<String> newAlert(@Part("codi") String codi,@Part("tipus") String tipus,
                          @Part("latitud") String latitud, @Part("longitud") String longitud,
                          @Part("cultiu") String cultiu,
                          @Part("plaga") String plaga,
                          @Part("usuari") String usuari,
                          @Part("alerta")String alerta,
                          @Part("foto")RequestBody foto,
                          @Part("priv")String priv,
                          @Part("App")String App);

    @POST("plantcare/webservice.php?codi=YOUR_ACTBD_CODI&tipus=actBD&ver=3_0")
    Call<ArrayList<ActDB>> getActualizaciones();

    /**
     * Like getActualizaciones, an empty-body POST. Here a single Promo object is parsed, not a
     * list.
     */
    @POST("plantcare/webservice.php?codi=YOUR_PROMO_CODI&tipus=promo")
    Call<Promo> getPromos();

    /**
     * Returns the document list through an empty-body POST. Only tipus differs from the other
     * fixed listing calls.
     */
    @POST("plantcare/webservice.php?codi=YOUR_PDFS_CODI&tipus=pdfs")
    Call<ArrayList<Document>> getPdfs();

    /**
     * Uses GET while its sibling listing calls use POST, so switching the verb would change what
     * the server receives.
     */
    @GET("plantcare/webservice.php?codi=YOUR_CAMPANYES_CODI&tipus=campanyes")
    Call<ArrayList<Campaign>> getCampaigns();

    /**
     * Returns the gallery items through an empty-body POST with fixed query values.
     */
    @POST("plantcare/webservice.php?codi=YOUR_GALERIA_CODI&tipus=galeria")
    Call<ArrayList<GalleryItem>> getGaleria();

    /**
     * accio=R with usuari in the form body returns the alerts for one user. getAlertasAll uses the
     * same query but GET with no body.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=R")
    Call<ArrayList<Alerta>> getAlerts(@Field("usuari") String user);

    /**
     * Same fields as denunciarAlert. Only accio differs, so the server decides whether the alert
     * is deleted or reported.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=D")
    Call<GenericResponse> deleteAlert(@Field("id") String id,
                             @Field("usuari") String user);

    /**
     * Sends the alert id and the reporting user. The result comes back as a GenericResponse, like
     * the other write calls.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=Denuncia")
    Call<GenericResponse> denunciarAlert(@Field("id") String id,
                             @Field("usuari") String user);

    /**
     * Same query string as getAlerts, but sent as GET with no usuari field, so the server gets no
     * user to filter by.
     */
    @GET("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=R")
    Call<ArrayList<Alerta>> getAlertasAll();

    @Multipart
    @POST("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=C")
    Call<ResponseBody> createAlert(@PartMap Map<String, String> partMap,
                                   @Part MultipartBody.Part foto);

    /**
     * Built the same way as createAlert, with accio=U. The partMap has to carry whatever
     * identifies the alert, because this signature has no separate id parameter.
     */
    @Multipart
    @POST("plantcare/webservice.php?codi=YOUR_ALERTES_CODI&tipus=alertes&accio=U")
    Call<ResponseBody> updateAlert(@PartMap Map<String, String> partMap,
                                   @Part MultipartBody.Part foto);

    /**
     * Returns the clients for the given user. The user goes in the form field usuari.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_CLIENTS_CODI&tipus=clients&accio=R")
    Call<ArrayList<Clients>> getClientsList(@Field("usuari") String user);

    /**
     * The Java parameter idClient is sent under the form name id. Form names, not parameter names,
     * must match what the server expects.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_CLIENTS_CODI&tipus=clients&accio=D")
    Call<GenericResponse> deleteClient(@Field("id") String idClient, @Field("usuari") String user);

    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_CLIENTS_CODI&tipus=clients&accio=C") //new client
    Call<GenericResponse> createClient(@Field("usuari") String user,
                                       @Field("nombre") String nombre,
                                       @Field("direccion") String dirreccio,
                                       @Field("telefono") String telefono,
                                       @Field("comentarios") String comentarios,
                                       @Field("alias") String alias,
                                       @Field("empresa") String empresa,
                                       @Field("email") String email);

    /**
     * Takes the same fields as createClient plus id, with accio=U. The argument order must match
     * this signature, since every argument is a String and a swap would not be caught by the
     * compiler.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_CLIENTS_CODI&tipus=clients&accio=U")
    Call<GenericResponse> updateClient(@Field("id") String id,
                                       @Field("usuari") String user,
                                       @Field("nombre") String nombre,
                                       @Field("direccion") String dirreccio,
                                       @Field("telefono") String telefono,
                                       @Field("comentarios") String comentarios,
                                       @Field("alias") String alias,
                                       @Field("empresa") String empresa,
                                       @Field("email") String email);

    /**
     * Returns the plots of one client, chosen by cliente_id and scoped by usuari. createParcelas
     * and updateParcelas below send the same plot fields, and the update adds id first.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_PARCELES_CODI&tipus=parceles&accio=R")
    Call<ArrayList<Parcela>> getParcelas(@Field("cliente_id") String idCliente,
                                         @Field("usuari") String user);

    /**
     * Deletes one plot by id. The usuari field is sent alongside the id.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_PARCELES_CODI&tipus=parceles&accio=D")
    Call<GenericResponse> deleteParcelas(@Field("id") String id, @Field("usuari") String user);

    //crear nueva parcela de mi cliente
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_PARCELES_CODI&tipus=parceles&accio=C")
    Call<GenericResponse> createParcelas(@Field("usuari") String user,
                                         @Field("cliente_id") String idCliente,
                                         @Field("alias") String alias,
                                         @Field("codigo_provincia") String codProvincia,
                                         @Field("termino_municipal") String terminoMunicipal,
                                         @Field("codigo_agregado") String codigoAgregado,
                                         @Field("zona") String zona,
                                         @Field("num_poligono") String numPoligono,
                                         @Field("num_parcela") String numParcela,
                                         @Field("num_recinto") String numRecinto,
                                         @Field("uso_sigpac") String usoSigpac,
                                         @Field("superficie_sigpac") String superficieSigpac,
                                         @Field("superficie_cultivada") String superficieCultivada,
                                         @Field("especie") String especie,
                                         @Field("variedad") String variedad,
                                         @Field("secano_regadio") String secanoRegadio,
                                         @Field("aire_libre_protegido") String airelibreProtegido,
                                         @Field("sistema_adedoramiento") String sistemaAdedoramiento);

    //modificar la parcela con todos los datos
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_PARCELES_CODI&tipus=parceles&accio=U")
    Call<GenericResponse> updateParcelas(@Field("id") String idParcela,
                                         @Field("usuari") String user,
                                         @Field("cliente_id") String idCliente,
                                         @Field("alias") String alias,
                                         @Field("codigo_provincia") String codProvincia,
                                         @Field("termino_municipal") String terminoMunicipal,
                                         @Field("codigo_agregado") String codigoAgregado,
                                         @Field("zona") String zona,
                                         @Field("num_poligono") String numPoligono,
                                         @Field("num_parcela") String numParcela,
                                         @Field("num_recinto") String numRecinto,
                                         @Field("uso_sigpac") String usoSigpac,
                                         @Field("superficie_sigpac") String superficieSigpac,
                                         @Field("superficie_cultivada") String superficieCultivada,
                                         @Field("especie") String especie,
                                         @Field("variedad") String variedad,
                                         @Field("secano_regadio") String secanoRegadio,
                                         @Field("aire_libre_protegido") String airelibreProtegido,
                                         @Field("sistema_adedoramiento") String sistemaAdedoramiento);

    /**
     * Returns every treatment for the user. createTractament and updateTractament below share one
     * field list, and the update adds id first; superficia is the form name the server reads.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_TRACTAMENTS_CODI&tipus=tractaments&accio=R")
    Call<ArrayList<Tractament>> getTractaments(@Field("usuari") String user);

    //crear tratamiento en server
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_TRACTAMENTS_CODI&tipus=tractaments&accio=C")
    Call<GenericResponse> createTractament(@Field("usuari") String usuari,
                                           @Field("latitud") String latitud,
                                           @Field("longitud") String longitud,
                                           @Field("cultiu") String cultiu,
                                           @Field("plaga") String plaga,
                                           @Field("producte") String producte,
                                           @Field("client") String client,
                                           @Field("parcela") String parcela,
                                           @Field("data") String data,
                                           @Field("superficia") String superficia,
                                           @Field("problema") String problema,
                                           @Field("aplicador") String aplicador,
                                           @Field("equip") String equip,
                                           @Field("eficacia") String eficacia,
                                           @Field("observacions") String observacions);

    //modificar el tratamiento con todos los datos
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_TRACTAMENTS_CODI&tipus=tractaments&accio=U")
    Call<GenericResponse> updateTractament(@Field("id") String idTractament,
                                           @Field("usuari") String usuari,
                                           @Field("latitud") String latitud,
                                           @Field("longitud") String longitud,
                                           @Field("cultiu") String cultiu,
                                           @Field("plaga") String plaga,
                                           @Field("producte") String producte,
                                           @Field("client") String client,
                                           @Field("parcela") String parcela,
                                           @Field("data") String data,
                                           @Field("superficia") String superficia,
                                           @Field("problema") String problema,
                                           @Field("aplicador") String aplicador,
                                           @Field("equip") String equip,
                                           @Field("eficacia") String eficacia,
                                           @Field("observacions") String observacions);

    /**
     * Deletes a treatment by id. Like the other deletes, the outcome comes back as a
     * GenericResponse.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_TRACTAMENTS_CODI&tipus=tractaments&accio=D")
    Call<GenericResponse> deleteTractament(@Field("id") String id, @Field("usuari") String usuari);

    /**
     * A GET with all selectors in the path, parsed into a FabricantsResponse wrapper and not a
     * bare list.
     */
    @GET("plantcare/webservice.php?codi=YOUR_FABRICANTS_CODI&tipus=fabricants&accio=llista")
    Call<FabricantsResponse> getFabricants();

    /**
     * The Java parameter info is sent under the form name comentari. The other parameters are sent
     * under their own names.
     */
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_FABRICANTS_CODI&tipus=fabricants&accio=envia")
    Call<GenericResponse> sendFabricantsContact(@Field("nom") String nom,
                                                @Field("cognom") String cognom,
                                                @Field("empresa") String empresa,
                                                @Field("email") String email,
                                                @Field("telefon") String telefon,
                                                @Field("comentari") String info);

    /**
     * The annotation holds an absolute URL, so Retrofit ignores the instance's base URL for this
     * call only. The request goes to that fixed host whatever base URL the instance was built
     * with.
     */
    @FormUrlEncoded
    @POST("http://www.plantapp.example/plantcare/webservice.php?codi=YOUR_DESCARREGUES_CODI&tipus=descarregues")
    Call<ResultOK> getDescargas(@Field("id") String id, @Field("email") String email);

    //me da el login
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_USUARI_CODI&tipus=usuari&accio=login")
    Call<ResponseLogin> login(@Field("user") String codeLogin, @Field("psw") String codePSW);

    //me crea el usuario de login
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_USUARI_CODI&tipus=usuari&accio=C")
    Call<ResultOK> register(@Field("user") String codeLogin,
                            @Field("nom") String name,
                            @Field("psw") String codePSW,
                            @Field("email") String email);

    //usuario editado
    @FormUrlEncoded
    @POST("plantcare/webservice.php?codi=YOUR_USUARI_CODI&tipus=usuari&accio=U")
    Call<ResultOK> userUpdate(@Field("id") String id,
                            @Field("user") String codeLogin,
                            @Field("nom") String name,
                            @Field("psw") String codePSW,
                            @Field("email") String email);
}
