// Stand-in for the Elsazo back end and web site, which cannot be had here. One small HTTP server on
// 127.0.0.1 serves the REST API under apps/api/doctor/, the web sign-in (POST /login) and the
// notification hub that the SignalA stand-in talks to. Its data is seeded from backend-data.json
// (stubs/data) and kept in memory; every answer is computed from that data.
package com.elsazo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class BackendStub {

    private static final Gson GSON = new Gson();
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String PLACEHOLDER_PICTURE = "/cdn/img/photonotavailable-medium.jpg";

    static class Account {
        String Email, Password, DoctorId;
        List<String> Manages;
    }

    static class Doctor {
        String Id, FirstName, LastName;
    }

    static class Practice {
        String Id, Name, CalendarId, DoctorId, Opens, Closes;
        int SlotMinutes;
        List<Integer> OpenDays;
        List<String> Specialties;
    }

    static class Reason {
        String ReasonOfVisitId, ReasonOfVisitName;
    }

    static class Specialty {
        String SpecialtyId, SpecialtyName;
        List<Reason> ReasonOfVisits;
    }

    static class Relative {
        String PatientId, Kinship;
    }

    static class Patient {
        String Id, FirstName, LastName, Email, PhoneNumber, DateOfBirthday, Gender, Picture;
        int Title, PatientState;
        List<String> DoctorIds = new ArrayList<>();
        List<Relative> Relatives = new ArrayList<>();
    }

    static class StoredFile {
        String Id, PatientId, Name, Contents;
        int DaysAgo;
    }

    static class Note {
        String Id, PatientId, AppointmentId, Note;
        int DaysAgo;
        long created;
    }

    static class Appointment {
        String Id, CalendarId, PatientId, ReasonOfVisitId, Title, From, To;
        int Type, Day, Status;
        long from, to;
    }

    static class Data {
        List<Account> accounts;
        List<Doctor> doctors;
        List<Practice> practices, personalCalendars;
        List<Specialty> specialties;
        List<Patient> patients;
        List<StoredFile> files;
        List<Note> notes;
        List<Appointment> appointments;
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Thrown by a handler to answer OperationSuccess false with the message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final Data data;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> connections = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> notifications = new HashMap<>();
    private long lastNotification;
    private int nextId = 1;

    public BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        long today = startOfDay(System.currentTimeMillis());
        for (Appointment a : data.appointments) {
            a.from = today + a.Day * DAY + minutes(a.From) * 60000L;
            a.to = today + a.Day * DAY + minutes(a.To) * 60000L;
        }
        for (Note n : data.notes) {
            n.created = today - n.DaysAgo * DAY + 9 * 3600000L;
        }
        for (Patient p : data.patients) {
            if (p.Picture != null) {
                images.put("patient-" + p.Id, Base64.getDecoder().decode(p.Picture));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.start();
        System.out.println("Back-end stand-in listening on " + stub.baseUrl());
    }

    // ===================== HTTP =====================

    private synchronized void handle(HttpExchange ex) throws IOException {
        // The raw target: URI would read the host part out of a path that starts with "//".
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                .replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        Map<String, String> query = parseForm(q < 0 ? null : target.substring(q + 1));
        byte[] body = readAll(ex.getRequestBody());
        Object answer;
        try {
            if (path.startsWith("/apps/api/doctor/")) {
                answer = api(path.substring("/apps/api/doctor/".length()), query, body, ex);
            } else if (path.equals("/login")) {
                answer = login(parseForm(new String(body, StandardCharsets.UTF_8)), ex);
            } else if (path.equals("/signalr/negotiate")) {
                answer = negotiate(ex.getRequestHeaders().getFirst("Cookie"));
            } else if (path.equals("/signalr/send")) {
                answer = hubSend(query.get("connectionid"), new String(body, StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                byte[] image = images.get(path.substring("/images/".length()));
                if (image == null) {
                    throw new HttpError(404, "No such image");
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
                respond(ex, 200, image);
                return;
            } else {
                throw new HttpError(404, "Not found: " + path);
            }
        } catch (HttpError e) {
            respond(ex, e.status, GSON.toJson(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        } catch (Refused e) {
            answer = result(false, e.getMessage(), null);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        respond(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Names are lower-cased, so query and form names match whatever their case. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ===================== Web sign-in and hub =====================

    private Object login(Map<String, String> form, HttpExchange ex) {
        Account account = account(form.get("email"), form.get("password"));
        if (account == null) {
            throw new HttpError(401, "Invalid user name or password");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.Email);
        ex.getResponseHeaders().add("Set-Cookie", ".ASPXAUTH=" + token + "; Path=/; HttpOnly");
        return result(true, "Signed in", null);
    }

    private Object negotiate(String cookieHeader) {
        String user = null;
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String c = cookie.trim();
                if (c.startsWith(".ASPXAUTH=")) {
                    user = sessions.get(c.substring(".ASPXAUTH=".length()));
                }
            }
        }
        if (user == null) {
            throw new HttpError(401, "Not signed in");
        }
        String id = UUID.randomUUID().toString();
        connections.put(id, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ConnectionId", id);
        return answer;
    }

    private Object hubSend(String connectionId, String body) {
        String user = connections.get(connectionId);
        if (user == null) {
            throw new HttpError(401, "Unknown connection");
        }
        JsonObject message = GSON.fromJson(body, JsonObject.class);
        if (!"notificationHub".equalsIgnoreCase(message.get("H").getAsString())
                || !"GetNotificationsFrom".equalsIgnoreCase(message.get("M").getAsString())) {
            throw new HttpError(404, "Unknown hub method");
        }
        List<?> args = GSON.fromJson(message.get("A"), List.class);
        int start = Integer.parseInt(args.get(0).toString());
        int take = Integer.parseInt(args.get(1).toString());
        if (!user.equalsIgnoreCase(String.valueOf(args.get(2)))) {
            throw new HttpError(403, "Notifications of another user");
        }
        List<Map<String, Object>> all = new ArrayList<>(notifications.getOrDefault(user, new ArrayList<>()));
        Collections.reverse(all);
        return all.subList(Math.min(start, all.size()), Math.min(start + take, all.size()));
    }

    // ===================== REST API =====================

    private Object api(String op, Map<String, String> q, byte[] body, HttpExchange ex) {
        Account account = basicAuth(ex.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            throw new HttpError(401, "Unauthorized");
        }
        if (op.equals("ismanager")) {
            return account.Manages != null;
        }
        if (op.equals("getdoctors")) {
            List<Doctor> doctors = new ArrayList<>();
            for (Doctor d : data.doctors) {
                if (account.Manages != null && account.Manages.contains(d.Id)) {
                    doctors.add(d);
                }
            }
            return doctors;
        }
        String doctorId = account.DoctorId;
        if (account.Manages != null) {
            String asked = ex.getRequestHeaders().getFirst("doctorId");
            doctorId = account.Manages.contains(asked) ? asked : null;
        }
        if (doctorId == null) {
            throw new HttpError(403, "No doctor to act for");
        }
        String json = new String(body, StandardCharsets.UTF_8);
        switch (op) {
            case "getdoctorpersonalinfo":
                return doctor(doctorId);
            case "getpractices":
                return practicesOut(practicesOf(doctorId));
            case "getpersonalcalendars":
                return practicesOut(calendarsOf(data.personalCalendars, doctorId));
            case "getspecialtiesandreasonsofvisits":
                return specialtiesOf(List.of(practiceOf(doctorId, q.get("practiceid"))));
            case "getallspecialtiesandreasonsofvisits":
                return specialtiesOf(practicesOf(doctorId));
            case "getpatients": {
                List<Object> out = new ArrayList<>();
                for (Patient p : data.patients) {
                    if (p.DoctorIds.contains(doctorId)) {
                        out.add(patientOut(p, false));
                    }
                }
                return out;
            }
            case "getpatientdetails":
                return patientOut(patientOf(doctorId, q.get("patientid")), true);
            case "getpatientfullbyphonenumber": {
                String digits = digits(q.get("patientphonenumber"));
                for (Patient p : data.patients) {
                    if (!digits.isEmpty() && digits(p.PhoneNumber).equals(digits)) {
                        return patientOut(p, true);
                    }
                }
                return null;
            }
            case "addpatientfulltodoctor": {
                Patient p = patient(q.get("id"));
                if (p == null) {
                    throw new Refused("Unknown patient");
                }
                if (p.DoctorIds.contains(doctorId)) {
                    throw new Refused("The patient is already yours");
                }
                p.DoctorIds.add(doctorId);
                return result(true, "Patient added", p.Id);
            }
            case "createpatient":
                return savePatient(doctorId, GSON.fromJson(q.get("patientcreateviewmodel"), Patient.class), true);
            case "updatepatient":
                return savePatient(doctorId, GSON.fromJson(json, Patient.class), false);
            case "upload":
                return upload(ex, body);
            case "getfiles": {
                patientOf(doctorId, q.get("patientid"));
                List<Object> out = new ArrayList<>();
                for (StoredFile f : data.files) {
                    if (f.PatientId.equals(q.get("patientid"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("Created", format(startOfDay(System.currentTimeMillis()) - f.DaysAgo * DAY + 11 * 3600000L));
                        m.put("Name", f.Name);
                        m.put("Url", baseUrl() + "/files/" + f.Id);
                        out.add(m);
                    }
                }
                return out;
            }
            case "downloadfile":
                for (StoredFile f : data.files) {
                    if (f.Id.equals(q.get("url"))) {
                        patientOf(doctorId, f.PatientId);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("FileDownloadName", f.Name);
                        m.put("FileContents", f.Contents);
                        return m;
                    }
                }
                throw new HttpError(404, "No such file");
            case "getnotes":
                patientOf(doctorId, q.get("patientid"));
                return notesWhere(q.get("patientid"), null);
            case "getnotesbyappointmentid":
                appointmentOf(doctorId, q.get("appointmentid"));
                return notesWhere(null, q.get("appointmentid"));
            case "createpatientnote":
                return createNote(doctorId, GSON.fromJson(json, JsonObject.class));
            case "updatepatientnote": {
                JsonObject m = GSON.fromJson(json, JsonObject.class);
                Note n = noteOf(doctorId, text(m, "NoteId"));
                if (text(m, "Note") == null || text(m, "Note").trim().isEmpty()) {
                    throw new Refused("The note is empty");
                }
                n.Note = text(m, "Note");
                return result(true, "Note updated", n.Id);
            }
            case "deletepatientnote": {
                if (!ex.getRequestMethod().equals("DELETE")) {
                    throw new HttpError(405, "Use DELETE");
                }
                Note n = noteOf(doctorId, q.get("noteid"));
                data.notes.remove(n);
                return result(true, "Note deleted", n.Id);
            }
            case "getappointmentsbetween":
            case "getpatientappointmentsbetween":
            case "getpatientappointmentsbetweenandbypatientid":
                return appointmentsBetween(op, doctorId, q);
            case "getavailabilitiestable":
                return availabilities(doctorId, q);
            case "createappointment":
            case "updateappointment":
                return saveAppointment(doctorId, GSON.fromJson(json, JsonObject.class), op.equals("createappointment"));
            case "deleteappointment": {
                Appointment a = appointmentOf(doctorId, text(GSON.fromJson(json, JsonObject.class), "AppointmentId"));
                data.appointments.remove(a);
                notifyChange(doctorId, a, "Appointment cancelled");
                return result(true, "Appointment cancelled", a.Id);
            }
            case "confirmappointment": {
                JsonObject m = json.isEmpty() ? new JsonObject() : GSON.fromJson(json, JsonObject.class);
                String id = text(m, "AppointmentId") != null ? text(m, "AppointmentId") : q.get("appointmentid");
                Appointment a = appointmentOf(doctorId, id);
                if (a.Type != 1) {
                    throw new Refused("Only patient appointments are confirmed");
                }
                a.Status = 2;
                notifyChange(doctorId, a, "Appointment confirmed");
                return result(true, "Appointment confirmed", a.Id);
            }
            default:
                throw new HttpError(404, "Unknown call: " + op);
        }
    }

    private Account basicAuth(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : account(decoded.substring(0, colon), decoded.substring(colon + 1));
    }

    private Account account(String email, String password) {
        for (Account a : data.accounts) {
            if (a.Email.equalsIgnoreCase(String.valueOf(email)) && a.Password.equals(password)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> result(boolean success, String message, String ret) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OperationSuccess", success);
        m.put("OperationMessage", message);
        m.put("OperationReturn", ret);
        return m;
    }

    private Doctor doctor(String id) {
        for (Doctor d : data.doctors) {
            if (d.Id.equals(id)) {
                return d;
            }
        }
        throw new HttpError(404, "No such doctor");
    }

    private List<Practice> practicesOf(String doctorId) {
        return calendarsOf(data.practices, doctorId);
    }

    private static List<Practice> calendarsOf(List<Practice> all, String doctorId) {
        List<Practice> out = new ArrayList<>();
        for (Practice p : all) {
            if (p.DoctorId.equals(doctorId)) {
                out.add(p);
            }
        }
        return out;
    }

    private Practice practiceOf(String doctorId, String practiceId) {
        for (Practice p : practicesOf(doctorId)) {
            if (p.Id.equals(practiceId)) {
                return p;
            }
        }
        throw new HttpError(404, "No such practice");
    }

    private static List<Object> practicesOut(List<Practice> practices) {
        List<Object> out = new ArrayList<>();
        for (Practice p : practices) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", p.Id);
            m.put("Name", p.Name);
            m.put("CalendarId", p.CalendarId);
            out.add(m);
        }
        return out;
    }

    private List<Specialty> specialtiesOf(List<Practice> practices) {
        List<Specialty> out = new ArrayList<>();
        for (Specialty s : data.specialties) {
            for (Practice p : practices) {
                if (p.Specialties.contains(s.SpecialtyId) && !out.contains(s)) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    private Specialty specialtyOfReason(String reasonId) {
        for (Specialty s : data.specialties) {
            for (Reason r : s.ReasonOfVisits) {
                if (r.ReasonOfVisitId.equals(reasonId)) {
                    return s;
                }
            }
        }
        return null;
    }

    private static String reasonName(Specialty s, String reasonId) {
        for (Reason r : s.ReasonOfVisits) {
            if (r.ReasonOfVisitId.equals(reasonId)) {
                return r.ReasonOfVisitName;
            }
        }
        return null;
    }

    // ===================== Patients =====================

    private Patient patient(String id) {
        for (Patient p : data.patients) {
            if (p.Id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Patient patientOf(String doctorId, String id) {
        Patient p = patient(id);
        if (p == null || !p.DoctorIds.contains(doctorId)) {
            throw new HttpError(404, "No such patient");
        }
        return p;
    }

    private String pictureUrl(Patient p) {
        return images.containsKey("patient-" + p.Id) ? baseUrl() + "/images/patient-" + p.Id : PLACEHOLDER_PICTURE;
    }

    private Map<String, Object> patientOut(Patient p, boolean withRelatives) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", p.Id);
        m.put("Title", p.Title);
        m.put("FirstName", p.FirstName);
        m.put("LastName", p.LastName);
        m.put("DateOfBirthday", p.DateOfBirthday);
        m.put("Email", p.Email);
        m.put("PatientState", p.PatientState);
        m.put("PhoneNumber", p.PhoneNumber);
        m.put("PictureUrl", pictureUrl(p));
        m.put("Gender", p.Gender);
        if (withRelatives) {
            List<Object> relatives = new ArrayList<>();
            for (Relative r : p.Relatives) {
                Map<String, Object> rm = patientOut(patient(r.PatientId), false);
                rm.put("PatientId", rm.remove("Id"));
                rm.put("Kinship", r.Kinship);
                relatives.add(rm);
            }
            m.put("Relatives", relatives);
        }
        return m;
    }

    private Object savePatient(String doctorId, Patient sent, boolean create) {
        if (sent == null || blank(sent.FirstName) || blank(sent.LastName)) {
            throw new Refused("First and last name are required");
        }
        Patient p;
        if (create) {
            p = new Patient();
            p.Id = "pa" + (data.patients.size() + nextId++);
            p.DoctorIds.add(doctorId);
            data.patients.add(p);
        } else {
            p = patientOf(doctorId, sent.Id);
            if (p.PatientState != 0) {
                throw new Refused("Only light users can be edited");
            }
        }
        p.Title = sent.Title;
        p.FirstName = sent.FirstName;
        p.LastName = sent.LastName;
        p.Email = sent.Email;
        p.PhoneNumber = sent.PhoneNumber;
        p.DateOfBirthday = sent.DateOfBirthday;
        return result(true, create ? "Patient created" : "Patient updated", p.Id);
    }

    private Object upload(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new HttpError(400, "Not multipart");
        }
        byte[] delimiter = ("\r\n--" + type.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"fileUpload\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start + 4);
        if (end < 0) {
            throw new HttpError(400, "No fileUpload part");
        }
        byte[] picture = java.util.Arrays.copyOfRange(body, start + 4, end);
        String id = "upload-" + nextId++;
        images.put(id, picture);
        return baseUrl() + "/images/" + id;
    }

    // ===================== Notes =====================

    private List<Object> notesWhere(String patientId, String appointmentId) {
        List<Object> out = new ArrayList<>();
        for (Note n : data.notes) {
            if ((patientId == null || patientId.equals(n.PatientId))
                    && (appointmentId == null || appointmentId.equals(n.AppointmentId))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", n.Id);
                m.put("Created", format(n.created));
                m.put("Note", n.Note);
                out.add(m);
            }
        }
        return out;
    }

    private Note noteOf(String doctorId, String id) {
        for (Note n : data.notes) {
            if (n.Id.equals(id)) {
                patientOf(doctorId, n.PatientId);
                return n;
            }
        }
        throw new Refused("No such note");
    }

    private Object createNote(String doctorId, JsonObject m) {
        Patient p = patient(text(m, "PatientId"));
        if (p == null || !p.DoctorIds.contains(doctorId)) {
            throw new Refused("Unknown patient");
        }
        if (text(m, "AppointmentId") != null) {
            appointmentOf(doctorId, text(m, "AppointmentId"));
        }
        if (blank(text(m, "Note"))) {
            throw new Refused("The note is empty");
        }
        Note n = new Note();
        n.Id = "n" + (data.notes.size() + nextId++);
        n.PatientId = p.Id;
        n.AppointmentId = text(m, "AppointmentId");
        n.Note = text(m, "Note");
        n.created = System.currentTimeMillis();
        data.notes.add(n);
        return result(true, "Note created", n.Id);
    }

    // ===================== Appointments =====================

    private List<String> calendarIdsOf(String doctorId) {
        List<String> ids = new ArrayList<>();
        for (Practice p : practicesOf(doctorId)) {
            ids.add(p.CalendarId);
        }
        for (Practice p : calendarsOf(data.personalCalendars, doctorId)) {
            ids.add(p.CalendarId);
        }
        return ids;
    }

    private Practice practiceOfCalendar(String calendarId) {
        for (Practice p : data.practices) {
            if (p.CalendarId.equals(calendarId)) {
                return p;
            }
        }
        for (Practice p : data.personalCalendars) {
            if (p.CalendarId.equals(calendarId)) {
                return p;
            }
        }
        return null;
    }

    private Appointment appointmentOf(String doctorId, String id) {
        for (Appointment a : data.appointments) {
            if (a.Id.equals(id) && calendarIdsOf(doctorId).contains(a.CalendarId)) {
                return a;
            }
        }
        throw new Refused("No such appointment");
    }

    private Object appointmentsBetween(String op, String doctorId, Map<String, String> q) {
        long from = q.get("from") != null ? parse(q.get("from")) : Long.MIN_VALUE;
        long to = q.get("to") != null ? parse(q.get("to")) : Long.MAX_VALUE;
        boolean patientPart = !op.equals("getappointmentsbetween");
        String patientId = op.endsWith("bypatientid") ? q.get("patientid") : null;
        List<Appointment> found = new ArrayList<>();
        for (Appointment a : data.appointments) {
            if (calendarIdsOf(doctorId).contains(a.CalendarId) && a.from >= from && a.from <= to
                    && (!patientPart || a.Type == 1) && (patientId == null || patientId.equals(a.PatientId))) {
                found.add(a);
            }
        }
        found.sort((x, y) -> Long.compare(x.from, y.from));
        List<Object> out = new ArrayList<>();
        for (Appointment a : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            long day = startOfDay(a.from);
            if (patientPart) {
                Patient p = patient(a.PatientId);
                Practice practice = practiceOfCalendar(a.CalendarId);
                Specialty s = specialtyOfReason(a.ReasonOfVisitId);
                m.put("Title", a.Title);
                m.put("FirstName", p.FirstName);
                m.put("LastName", p.LastName);
                m.put("AppointmentId", a.Id);
                m.put("CalendarId", a.CalendarId);
                m.put("ReasonOfVisitId", a.ReasonOfVisitId);
                m.put("CalendarPracticeId", practice.Id);
                m.put("PatientId", p.Id);
                m.put("ReasonOfVisitName", s != null ? reasonName(s, a.ReasonOfVisitId) : null);
                m.put("CalendarName", practice.Name);
                m.put("HasAttachment", false);
                m.put("HasNote", !notesWhere(null, a.Id).isEmpty());
                m.put("PatientAppointmentStatus", a.Status);
                m.put("EventDate", format(day));
                m.put("SpecialtyId", s != null ? s.SpecialtyId : null);
                m.put("SpecialtyName", s != null ? s.SpecialtyName : null);
            } else {
                m.put("Id", a.Id);
                m.put("AppointmentType", a.Type);
                m.put("CalendarId", a.CalendarId);
                m.put("From", format(a.from));
                m.put("To", format(a.to));
                m.put("FromInSeconds", (a.from - day) / 1000);
                m.put("ToInSeconds", (a.to - day) / 1000);
                m.put("Title", a.Title);
                m.put("EventDate", format(day));
                m.put("HideInFrontend", false);
                m.put("Blocked", false);
            }
            out.add(m);
        }
        return out;
    }

    private boolean overlaps(String calendarId, long from, long to, Appointment except) {
        for (Appointment a : data.appointments) {
            if (a != except && a.CalendarId.equals(calendarId) && a.from < to && from < a.to) {
                return true;
            }
        }
        return false;
    }

    private Object availabilities(String doctorId, Map<String, String> q) {
        long from = startOfDay(parse(q.get("from")));
        long to = parse(q.get("to"));
        boolean showPast = "true".equalsIgnoreCase(q.get("showpastavailabilities"));
        String practiceId = q.get("practiceid");
        String specialtyId = q.get("specialtyid");
        String reasonId = q.get("reasonofvisitid");
        Specialty reasonSpecialty = blank(reasonId) ? null : specialtyOfReason(reasonId);
        long now = System.currentTimeMillis();
        List<Object> days = new ArrayList<>();
        for (long day = from; day <= to; day += DAY) {
            Calendar c = calendar(day);
            List<Object> slots = new ArrayList<>();
            for (Practice p : practicesOf(doctorId)) {
                if (!blank(practiceId) && !p.Id.equals(practiceId)
                        || !blank(specialtyId) && !p.Specialties.contains(specialtyId)
                        || !blank(reasonId) && (reasonSpecialty == null || !p.Specialties.contains(reasonSpecialty.SpecialtyId))
                        || !p.OpenDays.contains(c.get(Calendar.DAY_OF_WEEK))) {
                    continue;
                }
                int length = p.SlotMinutes * 60;
                for (int t = minutes(p.Opens) * 60; t + length <= minutes(p.Closes) * 60; t += length) {
                    long start = day + t * 1000L;
                    if ((showPast || start >= now) && !overlaps(p.CalendarId, start, start + length * 1000L, null)) {
                        Map<String, Object> slot = new LinkedHashMap<>();
                        slot.put("PracticeId", p.Id);
                        slot.put("TimeInSeconds", t);
                        slot.put("AppointmentDuration", length);
                        slot.put("FullUnixDateUtc", start / 1000);
                        slots.add(slot);
                    }
                }
            }
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("Date", format(day));
            date.put("Availabilities", slots);
            days.add(date);
        }
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("Availabilities", days);
        return table;
    }

    private Object saveAppointment(String doctorId, JsonObject m, boolean create) {
        Appointment a = create ? new Appointment() : appointmentOf(doctorId, text(m, "AppointmentId"));
        String calendarId = text(m, "CalendarId");
        if (!calendarIdsOf(doctorId).contains(calendarId)) {
            throw new Refused("Unknown calendar");
        }
        int type = m.get("AppointmentType").getAsInt();
        long day = (long) (m.get("Date").getAsDouble() * 1000);
        long from = day + (long) (m.get("FromSelected").getAsDouble() * 1000);
        long to = day + (long) (m.get("ToSelected").getAsDouble() * 1000);
        if (to <= from) {
            throw new Refused("The end must be after the start");
        }
        if (type == 1 && patient(text(m, "PatientId")) == null) {
            throw new Refused("Unknown patient");
        }
        if (overlaps(calendarId, from, to, a)) {
            throw new Refused("That time is no longer free");
        }
        if (create) {
            a.Id = "a" + (data.appointments.size() + nextId++);
            data.appointments.add(a);
        }
        a.Type = type;
        a.CalendarId = calendarId;
        a.PatientId = type == 1 ? text(m, "PatientId") : null;
        a.ReasonOfVisitId = type == 1 ? text(m, "ReasonOfVisitsId") : null;
        a.Title = text(m, "Title");
        a.from = from;
        a.to = to;
        String message = create ? "Appointment booked" : "Appointment changed";
        notifyChange(doctorId, a, message);
        return result(true, message, a.Id);
    }

    private void notifyChange(String doctorId, Appointment a, String message) {
        long created = Math.max(System.currentTimeMillis(), lastNotification + 1);
        lastNotification = created;
        Patient p = a.PatientId != null ? patient(a.PatientId) : null;
        SimpleDateFormat day = formatter("dd/MM/yyyy");
        SimpleDateFormat time = formatter("HH:mm");
        Map<String, Object> appt = new LinkedHashMap<>();
        appt.put("Id", a.Id);
        appt.put("CalendarId", a.CalendarId);
        appt.put("Title", a.Title);
        appt.put("EventDate", format(startOfDay(a.from)));
        appt.put("AppointmentType", a.Type);
        appt.put("PatientId", a.PatientId);
        appt.put("PatientFirstName", p != null ? p.FirstName : null);
        appt.put("PatientLastName", p != null ? p.LastName : null);
        appt.put("PatientFullName", p != null ? p.FirstName + " " + p.LastName : a.Title);
        appt.put("DoctorId", doctorId);
        appt.put("EventDateForDisplay", day.format(a.from));
        appt.put("EventTimeForDisplay", time.format(a.from));
        for (Account account : data.accounts) {
            if (doctorId.equals(account.DoctorId) || account.Manages != null && account.Manages.contains(doctorId)) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("Created", "/Date(" + created + ")/");
                n.put("UserIdTo", account.Email);
                n.put("Message", message);
                n.put("IsRead", false);
                n.put("AppointmentId", a.Id);
                n.put("Appointment", appt);
                n.put("NotificationType", 1);
                notifications.computeIfAbsent(account.Email.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(n);
            }
        }
    }

    // ===================== Helpers =====================

    private static String text(JsonObject m, String name) {
        return m.has(name) && !m.get(name).isJsonNull() ? m.get(name).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    private static String format(long millis) {
        return formatter("yyyy-MM-dd'T'HH:mm:ss").format(millis);
    }

    private static long parse(String text) {
        try {
            return formatter("yyyy-MM-dd'T'HH:mm:ss").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new HttpError(400, "Bad date: " + text);
        }
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.ROOT);
        c.setTimeInMillis(millis);
        return c;
    }

    private static long startOfDay(long millis) {
        return millis - Math.floorMod(millis, DAY);
    }
}
