// Test stand-in for the app's web service plantcare/webservice.php (see StubServer): users,
// clients, parcels, treatments and alerts kept in memory with server-assigned ids and soft
// deletes; catalogue content (actBD, promo, pdfs, galeria, campanyes, fabricants) read at start
// from the JSON files in stubs/server/data/.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WebService {

    /** form field, stored key */
    private static final String[][] CLIENT = same("nombre", "direccion", "telefono", "comentarios", "alias", "empresa", "email");
    private static final String[][] PARCEL = same("alias", "codigo_provincia", "termino_municipal", "codigo_agregado", "zona",
            "num_poligono", "num_parcela", "num_recinto", "uso_sigpac", "superficie_sigpac", "superficie_cultivada",
            "especie", "variedad", "secano_regadio", "aire_libre_protegido", "sistema_adedoramiento");
    private static final String[][] TRACT = {{"latitud", "latitud"}, {"longitud", "longitud"}, {"cultiu", "cultivo"},
            {"plaga", "plaga"}, {"producte", "producto"}, {"client", "cliente"}, {"parcela", "parcela"}, {"data", "data"},
            {"superficia", "superficia"}, {"problema", "problema"}, {"aplicador", "aplicador"}, {"equip", "equipo"},
            {"eficacia", "eficacia"}, {"observacions", "observaciones"}};
    private static final String[][] ALERT = {{"latitud", "latitud"}, {"longitud", "longitud"}, {"cultiu", "cultiu"},
            {"plaga", "plaga"}, {"comentaris", "comentaris"}};

    private final Map<String, JsonElement> content = new HashMap<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final List<Map<String, String>> clients = new ArrayList<>();
    private final List<Map<String, String>> parcels = new ArrayList<>();
    private final List<Map<String, String>> tractaments = new ArrayList<>();
    private final List<Map<String, String>> alerts = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();

    WebService(File data) throws IOException {
        for (String name : new String[]{"actBD", "promo", "pdfs", "galeria", "campanyes", "fabricants"}) {
            String text = new String(Files.readAllBytes(new File(data, name + ".json").toPath()), StandardCharsets.UTF_8);
            content.put(name, new JsonParser().parse(text));
        }
    }

    synchronized byte[] photo(String name) {
        return photos.get(name);
    }

    /** The reply object for tipus/accio, or null when the call is unknown. */
    synchronized Object handle(Map<String, String> p, Map<String, byte[]> files) {
        String tipus = String.valueOf(p.get("tipus"));
        String accio = String.valueOf(p.get("accio"));
        String usuari = p.get("usuari");
        switch (tipus) {
            case "actBD": case "promo": case "pdfs": case "galeria": case "campanyes":
                return content.get(tipus);
            case "fabricants":
                if (accio.equals("llista")) return reply(null, "result", content.get("fabricants"));
                if (accio.equals("envia")) {
                    StubServer.record("contacte", p);
                    return ok();
                }
                return null;
            case "descarregues":
                if (find(users, p.get("id"), null) == null) return error("Usuario desconocido");
                StubServer.record("descarregues", p);
                return ok();
            case "usuari":
                return usuari(accio, p);
            case "clients":
                if (accio.equals("R")) {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, String> c : clients) {
                        if (!c.get("usuari").equals(usuari)) continue;
                        Map<String, Object> row = new LinkedHashMap<String, Object>(c);
                        List<Map<String, String>> ps = new ArrayList<>();
                        for (Map<String, String> par : parcels) {
                            if (par.get("usuari").equals(usuari) && par.get("cliente_id").equals(c.get("id"))) ps.add(par);
                        }
                        row.put("parcelas", ps);
                        out.add(row);
                    }
                    return out;
                }
                if (accio.equals("C")) {
                    if (user(usuari) == null) return error("Usuario desconocido");
                    Map<String, String> c = insert(clients, usuari);
                    set(c, p, CLIENT, true);
                    c.put("data", now());
                    return ok();
                }
                return change(clients, accio, p, CLIENT);
            case "parceles":
                if (accio.equals("R")) {
                    List<Map<String, String>> out = new ArrayList<>();
                    for (Map<String, String> par : parcels) {
                        if (par.get("usuari").equals(usuari) && par.get("cliente_id").equals(p.get("cliente_id"))) out.add(par);
                    }
                    return out;
                }
                if (!accio.equals("D") && p.containsKey("cliente_id") && find(clients, p.get("cliente_id"), usuari) == null) {
                    return error("Cliente no encontrado");
                }
                if (accio.equals("C")) {
                    if (!p.containsKey("cliente_id")) return error("Cliente no encontrado");
                    Map<String, String> par = insert(parcels, usuari);
                    par.put("cliente_id", p.get("cliente_id"));
                    set(par, p, PARCEL, true);
                    return ok();
                }
                if (accio.equals("U") && p.containsKey("cliente_id")) {
                    Map<String, String> par = find(parcels, p.get("id"), usuari);
                    if (par != null) par.put("cliente_id", p.get("cliente_id"));
                }
                return change(parcels, accio, p, PARCEL);
            case "tractaments":
                if (accio.equals("R")) {
                    List<Map<String, String>> out = new ArrayList<>();
                    for (Map<String, String> t : tractaments) {
                        if (!t.get("usuari").equals(usuari)) continue;
                        Map<String, String> row = new LinkedHashMap<>(t);
                        row.put("aliasCliente", alias(find(clients, t.get("cliente"), usuari)));
                        row.put("aliasParcela", alias(find(parcels, t.get("parcela"), usuari)));
                        out.add(row);
                    }
                    return out;
                }
                if (accio.equals("C")) {
                    if (user(usuari) == null) return error("Usuario desconocido");
                    Map<String, String> t = insert(tractaments, usuari);
                    set(t, p, TRACT, true);
                    t.put("dosis", "");
                    return ok();
                }
                return change(tractaments, accio, p, TRACT);
            case "alertes":
                return alertes(accio, p, files);
            default:
                return null;
        }
    }

    private Object usuari(String accio, Map<String, String> p) {
        String name = p.get("user");
        switch (accio) {
            case "C":
                if (empty(name) || empty(p.get("psw"))) return error("Faltan datos");
                if (user(name) != null) return error("El usuario ya existe");
                Map<String, String> u = new LinkedHashMap<>();
                u.put("id", String.valueOf(users.size() + 1));
                for (String k : new String[]{"USER", "NOM", "PSW", "EMAIL", "ALTRES", "posLon", "posLat", "Token"}) u.put(k, "");
                u.put("Data", now());
                u.put("activat", "1");
                users.add(u);
                userFields(u, p);
                return ok();
            case "login":
                Map<String, String> found = user(name);
                if (found == null || empty(p.get("psw")) || !found.get("PSW").equals(p.get("psw"))) {
                    return error("Usuario/contraseña inválidos");
                }
                return reply("ok", "user", found);
            case "U":
                Map<String, String> me = find(users, p.get("id"), null);
                if (me == null) return error("Usuario desconocido");
                Map<String, String> other = user(name);
                if (other != null && other != me) return error("El usuario ya existe");
                userFields(me, p);
                return ok();
            default:
                return null;
        }
    }

    private void userFields(Map<String, String> u, Map<String, String> p) {
        String[][] map = {{"user", "USER"}, {"nom", "NOM"}, {"psw", "PSW"}, {"email", "EMAIL"}};
        for (String[] m : map) if (!empty(p.get(m[0]))) u.put(m[1], p.get(m[0]));
    }

    private Object alertes(String accio, Map<String, String> p, Map<String, byte[]> files) {
        String usuari = p.get("usuari");
        switch (accio) {
            case "R":
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> a : alerts) if (usuari == null || a.get("usuari").equals(usuari)) out.add(a);
                return out;
            case "C":
                if (user(usuari) == null) return error("Usuario desconocido");
                if (!level(p.get("alerta"))) return error("Nivel de alerta no valido");
                Map<String, String> a = insert(alerts, usuari);
                for (String k : new String[]{"latitud", "longitud", "cultiu", "plaga", "producte", "comentaris", "altres", "foto"}) a.put(k, "");
                set(a, p, ALERT, false);
                a.put("nivelAlerta", p.get("alerta"));
                a.put("data", now());
                a.put("Actiu", "true");
                a.put("pubPriv", "publica");
                a.put("v2_6", "1");
                photo(a, p, files);
                return ok();
            case "U":
                Map<String, String> mine = find(alerts, p.get("id"), usuari);
                if (mine == null) return error("Alerta no encontrada");
                set(mine, p, ALERT, false);
                if (level(p.get("alerta"))) mine.put("nivelAlerta", p.get("alerta"));
                photo(mine, p, files);
                return ok();
            case "D":
                Map<String, String> del = find(alerts, p.get("id"), usuari);
                if (del == null) return error("Solo el autor puede eliminar la alerta");
                del.put("Actiu", "false");
                return ok();
            case "Denuncia":
                if (find(alerts, p.get("id"), null) == null) return error("Alerta no encontrada");
                StubServer.record("denuncia", p);
                return ok();
            default:
                return null;
        }
    }

    /** The uploaded "imagen" part is kept and named relative to the alert photo base URL (.../plantcare/fotos/). */
    private void photo(Map<String, String> a, Map<String, String> p, Map<String, byte[]> files) {
        byte[] img = files.get("imagen");
        if (img == null) return;
        String ext = String.valueOf(p.get("imagen_filename")).replaceAll(".*?(\\.[A-Za-z0-9]+)?$", "$1");
        String name = "alerta_" + a.get("id") + "_" + photos.size() + (ext.isEmpty() ? ".jpg" : ext);
        photos.put(name, img);
        a.put("foto", name);
    }

    /** U and D on the caller's own rows: U sets the fields sent, D marks eliminat. */
    private Object change(List<Map<String, String>> table, String accio, Map<String, String> p, String[][] fields) {
        if (!accio.equals("U") && !accio.equals("D")) return null;
        Map<String, String> row = p.get("usuari") == null ? null : find(table, p.get("id"), p.get("usuari"));
        if (row == null) return error("Registro no encontrado");
        if (accio.equals("D")) row.put("eliminat", "1");
        else set(row, p, fields, false);
        return ok();
    }

    /**
     * A new row of usuari. Clients and parcels are numbered per user as the app numbers its own
     * copies (it never reads an id back): clients by the user's count from 0, parcels as the user's
     * highest id + 1 from 1. Other rows are numbered across all users from 1.
     */
    private Map<String, String> insert(List<Map<String, String>> table, String usuari) {
        Map<String, String> row = new LinkedHashMap<>();
        int id = table == clients ? 0 : table == parcels ? 1 : table.size() + 1;
        for (Map<String, String> r : table) {
            if (!r.get("usuari").equals(usuari)) continue;
            if (table == clients) id++;
            if (table == parcels) id = Math.max(id, Integer.parseInt(r.get("id")) + 1);
        }
        row.put("id", String.valueOf(id));
        row.put("usuari", usuari);
        if (table != alerts) row.put("eliminat", "0");
        table.add(row);
        return row;
    }

    /** Fields stored under their form names. */
    private static String[][] same(String... names) {
        String[][] fields = new String[names.length][];
        for (int i = 0; i < names.length; i++) fields[i] = new String[]{names[i], names[i]};
        return fields;
    }

    private static void set(Map<String, String> row, Map<String, String> p, String[][] fields, boolean all) {
        for (String[] f : fields) if (p.containsKey(f[0]) || all) row.put(f[1], p.containsKey(f[0]) ? p.get(f[0]) : "");
    }

    /** Row with that id, owned by usuari unless usuari is null. */
    private static Map<String, String> find(List<Map<String, String>> table, String id, String usuari) {
        for (Map<String, String> row : table) {
            if (row.get("id").equals(id) && (usuari == null || usuari.equals(row.get("usuari")))) return row;
        }
        return null;
    }

    private Map<String, String> user(String name) {
        if (name == null) return null;
        for (Map<String, String> u : users) if (u.get("USER").equalsIgnoreCase(name)) return u;
        return null;
    }

    private static String alias(Map<String, String> row) {
        if (row == null) return "";
        return empty(row.get("alias")) ? String.valueOf(row.getOrDefault("nombre", "")) : row.get("alias");
    }

    private static boolean level(String s) {
        return s != null && s.matches("[1-5]");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> ok() {
        return reply("ok", null, null);
    }

    private static Map<String, Object> error(String message) {
        return reply("error", "message", message);
    }

    private static Map<String, Object> reply(String result, String key, Object value) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (result != null) r.put("result", result);
        if (key != null) r.put(key, value);
        return r;
    }
}
