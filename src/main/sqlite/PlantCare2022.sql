-- Sample catalogue for assets/PlantCare2022.sqlite, which DatabaseHelper copies at first start.
-- Build: sqlite3 src/main/assets/PlantCare2022.sqlite < src/main/sqlite/PlantCare2022.sql
-- Product names and the non-sponsor holders are made up. Local tables (USER, CLIENT, ...) are
-- left out: DatabaseHelper.onOpen creates them. user_version stays 0: the helper stamps it.
-- Sponsors: GRUPO 6/PRIORIDAD 6 Kenogard, 3/3 Nufarm, 2/2 Massó, 4/4 Agriphar (by TITULAR), 0/0 none.
-- Lists in COMPOSICION, CULTIUS, PLAGUES, CULTIVO and PLAGA are ", "-separated. Dates are dd/MM/yyyy.

CREATE TABLE INFORMACION (ID INTEGER PRIMARY KEY, VARIABLE TEXT NOT NULL, VALOR TEXT NOT NULL );
CREATE TABLE PRODUCTOS (ID INTEGER PRIMARY KEY, NUMREGISTRO TEXT, NOMBRECOMERCIAL TEXT, TITULAR TEXT, FABRICANTE TEXT, FECHAINSCRIPCION TEXT, FECHACADUCIDAD TEXT, COMPOSICION TEXT, PRIORIDAD TEXT, GRUPO TEXT, PLAGUES TEXT, CULTIUS TEXT, MANIPULACION TEXT, VERTIDO TEXT );
CREATE TABLE USOSAUTORIZADOS (ID INTEGER PRIMARY KEY, CULTIVO TEXT, PLAGA TEXT, DOSIS TEXT, PS TEXT, NOMBRECOMERCIAL TEXT );
CREATE TABLE USOSAUTORIZADOS_ECO (ID INTEGER PRIMARY KEY, NUMREGISTRO TEXT, NOMBRECOMERCIAL TEXT, COMPOSICION TEXT, CULTIVO TEXT, PLAGA TEXT, DOSISMIN TEXT, DOSISMAX TEXT, UNITATS TEXT, PS TEXT);
CREATE TABLE DENCOMUNES (GRUPO TEXT,PRIORIDAD TEXT,NUMREGISTRO TEXT,NOMBRECOMERCIAL TEXT,CONCESIONARIOS TEXT,NOMBRESCOMUNES TEXT,FECHAACEPTACION TEXT);
CREATE TABLE TIPOFUNCION (NOMBRE TEXT );
CREATE TABLE MATERIAACTIVA (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL );
CREATE TABLE AMBITOS (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL );
CREATE TABLE TITULAR (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL);
CREATE TABLE CULTIVOS (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL );
CREATE TABLE PLAGAS (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL );

INSERT INTO INFORMACION (VARIABLE, VALOR) VALUES ('FECHA_ACTUALIZACION', '01/01/2022');

INSERT INTO PRODUCTOS (NUMREGISTRO, NOMBRECOMERCIAL, TITULAR, FABRICANTE, FECHAINSCRIPCION, FECHACADUCIDAD, COMPOSICION, PRIORIDAD, GRUPO, PLAGUES, CULTIUS, MANIPULACION, VERTIDO) VALUES
('25001', 'Quelvio 80 WG', 'Kenogard', 'Kenogard', '12/03/2015', '31/12/2031', 'Azufre', '6', '6', 'Oidio', 'Vid, Tomate', 'Use guantes.', 'Envase de 1 kg.'),
('25002', 'Tebuvia 25 EW', 'Kenogard', 'Kenogard', '04/06/2016', '31/12/2030', 'Tebuconazol', '6', '6', 'Oidio, Roya', 'Vid, Trigo', 'Use guantes y gafas.', 'Envase de 1 l.'),
('ES-00123', 'Abaclor 1.8 EC', 'Kenogard', 'Kenogard', '20/09/2018', '31/12/2032', 'Abamectina', '6', '6', 'Araña roja, Minador', 'Tomate, Cítricos', 'Use guantes y mascarilla.', 'Envase de 250 ml.'),
('24110', 'Glifaro 36 SL', 'Nufarm España', 'Nufarm España', '15/01/2014', '31/12/2030', 'Glifosato', '3', '3', 'Malas hierbas', 'Olivo, Cítricos, Vid', 'Use guantes.', 'Envase de 5 l.'),
('24111', 'Cuprasol 50 WP', 'Nufarm España', 'Nufarm España', '02/05/2010', '31/12/2020', 'Oxicloruro de cobre', '3', '3', 'Mildiu, Repilo', 'Vid, Olivo, Tomate', 'Use guantes y mascarilla.', 'Saco de 5 kg.'),
('24112', 'Mancovel 80 WP', 'Nufarm España', 'Nufarm España', '11/11/2012', '31/12/2029', 'Mancozeb', '3', '3', 'Mildiu, Alternaria', 'Patata, Tomate, Vid', 'Use guantes y mascarilla.', 'Saco de 1 kg.'),
('23050', 'Drometa 2.5 EC', 'Massó', 'Massó', '08/02/2013', '31/12/2030', 'Deltametrina', '2', '2', 'Pulgones, Mosca del olivo', 'Olivo, Cítricos, Tomate', 'Use guantes y gafas.', 'Envase de 1 l.'),
('23051', 'Parafol 83 EC', 'Massó', 'Massó', '27/07/2017', '31/12/2031', 'Aceite de parafina', '2', '2', 'Cochinillas, Araña roja', 'Cítricos, Olivo', 'Use guantes.', 'Envase de 5 l.'),
('22300', 'Pirovel 4 EC', 'ARYSTA LIFESCIENCE BENELUX SPRL', 'ARYSTA LIFESCIENCE BENELUX SPRL', '19/04/2016', '31/12/2030', 'Piretrinas, Butóxido de piperonilo', '4', '4', 'Pulgones, Trips', 'Tomate, Lechuga', 'Use guantes.', 'Envase de 1 l.'),
('22301', 'Fosetano 80 WG', 'ARYSTA LIFESCIENCE BENELUX SPRL', 'ARYSTA LIFESCIENCE BENELUX SPRL', '30/10/2014', '31/12/2029', 'Fosetil-aluminio', '4', '4', 'Mildiu, Podredumbre de cuello', 'Lechuga, Cítricos', 'Use guantes.', 'Envase de 1 kg.'),
('21900', 'Spinela 48 SC', 'Agroquímica Ejemplo S.A.', 'Agroquímica Ejemplo S.A.', '05/05/2019', '31/12/2033', 'Spinosad', '0', '0', 'Polilla del racimo, Trips, Carpocapsa', 'Vid, Tomate, Manzano', 'Use guantes.', 'Envase de 250 ml.'),
('21901', 'Botrix 50 WG', 'Demo Cultivos S.L.', 'Agroquímica Ejemplo S.A.', '14/02/2011', '31/12/2030', 'Ciprodinil, Fludioxonil', '0', '0', 'Botritis', 'Vid, Tomate, Lechuga', 'Use guantes y mascarilla.', 'Envase de 500 g.'),
('21902', 'Giberal 1.6 SL', 'Demo Cultivos S.L.', 'Demo Cultivos S.L.', '23/08/2015', '31/12/2030', 'Ácido giberélico', '0', '0', 'Cuajado de frutos', 'Cítricos, Vid', 'Use guantes.', 'Envase de 1 l.'),
('21903', 'Lambra 10 CS', 'Agroquímica Ejemplo S.A.', 'Agroquímica Ejemplo S.A.', '09/12/2012', '31/12/2030', 'Lambda-cihalotrin', '0', '0', 'Pulgones, Escarabajo de la patata', 'Trigo, Patata, Olivo', 'Use guantes y gafas.', 'Envase de 1 l.');

INSERT INTO USOSAUTORIZADOS (CULTIVO, PLAGA, DOSIS, PS, NOMBRECOMERCIAL) VALUES
('Vid', 'Oidio', '0,2-0,3 %', '5', 'Quelvio 80 WG'),
('Tomate', 'Oidio', '0,2-0,4 %', '3', 'Quelvio 80 WG'),
('Vid', 'Oidio', '0,4 l/ha', '14', 'Tebuvia 25 EW'),
('Trigo', 'Oidio, Roya', '1 l/ha', '35', 'Tebuvia 25 EW'),
('Tomate', 'Araña roja, Minador', '0,05-0,1 %', '3', 'Abaclor 1.8 EC'),
('Cítricos', 'Araña roja', '0,04 %', '10', 'Abaclor 1.8 EC'),
('Olivo', 'Malas hierbas', '3-6 l/ha', 'NP', 'Glifaro 36 SL'),
('Cítricos', 'Malas hierbas', '3-6 l/ha', 'NP', 'Glifaro 36 SL'),
('Vid', 'Malas hierbas', '3-6 l/ha', 'NP', 'Glifaro 36 SL'),
('Vid', 'Mildiu', '0,3-0,5 %', '21', 'Cuprasol 50 WP'),
('Olivo', 'Repilo', '0,5 %', '15', 'Cuprasol 50 WP'),
('Tomate', 'Mildiu', '0,3 %', '10', 'Cuprasol 50 WP'),
('Patata', 'Mildiu, Alternaria', '2 kg/ha', '7', 'Mancovel 80 WP'),
('Tomate', 'Mildiu', '0,2 %', '3', 'Mancovel 80 WP'),
('Vid', 'Mildiu', '0,2 %', '28', 'Mancovel 80 WP'),
('Olivo', 'Mosca del olivo', '0,05 %', '7', 'Drometa 2.5 EC'),
('Cítricos', 'Pulgones', '0,03-0,05 %', '7', 'Drometa 2.5 EC'),
('Tomate', 'Pulgones', '0,03 %', '3', 'Drometa 2.5 EC'),
('Cítricos', 'Cochinillas, Araña roja', '1-1,5 %', 'NP', 'Parafol 83 EC'),
('Olivo', 'Cochinillas', '1 %', 'NP', 'Parafol 83 EC'),
('Tomate', 'Pulgones, Trips', '0,1 %', '2', 'Pirovel 4 EC'),
('Lechuga', 'Pulgones', '0,1 %', '2', 'Pirovel 4 EC'),
('Lechuga', 'Mildiu', '2,5 kg/ha', '15', 'Fosetano 80 WG'),
('Cítricos', 'Podredumbre de cuello', '0,25 %', '15', 'Fosetano 80 WG'),
('Vid', 'Polilla del racimo', '0,02 %', '14', 'Spinela 48 SC'),
('Tomate', 'Trips', '0,02 %', '3', 'Spinela 48 SC'),
('Manzano', 'Carpocapsa', '0,03 %', '7', 'Spinela 48 SC'),
('Vid', 'Botritis', '0,6-1 kg/ha', '21', 'Botrix 50 WG'),
('Tomate', 'Botritis', '0,6-1 kg/ha', '7', 'Botrix 50 WG'),
('Lechuga', 'Botritis', '0,6 kg/ha', '7', 'Botrix 50 WG'),
('Cítricos', 'Cuajado de frutos', '5-10 ppm', 'NP', 'Giberal 1.6 SL'),
('Vid', 'Cuajado de frutos', '10-40 ppm', 'NP', 'Giberal 1.6 SL'),
('Trigo', 'Pulgones', '0,1 l/ha', '30', 'Lambra 10 CS'),
('Patata', 'Escarabajo de la patata', '0,1 l/ha', '14', 'Lambra 10 CS'),
('Olivo', 'Pulgones', '0,02 %', '7', 'Lambra 10 CS');

INSERT INTO USOSAUTORIZADOS_ECO (NUMREGISTRO, NOMBRECOMERCIAL, COMPOSICION, CULTIVO, PLAGA, DOSISMIN, DOSISMAX, UNITATS, PS) VALUES
('25001', 'Quelvio 80 WG', 'Azufre', 'Vid', 'Oidio', '0,2', '0,3', '%', '5'),
('25001', 'Quelvio 80 WG', 'Azufre', 'Tomate', 'Oidio', '0,2', '0,4', '%', '3'),
('23051', 'Parafol 83 EC', 'Aceite de parafina', 'Cítricos', 'Cochinillas', '1', '1,5', '%', 'NP'),
('21900', 'Spinela 48 SC', 'Spinosad', 'Vid', 'Polilla del racimo', '0,015', '0,02', '%', '14');

-- Products sold by a sponsor under another name: the sponsor lists show them as
-- "NOMBRESCOMUNES\n (NOMBRECOMERCIAL)"; the detail screen lists them as dealers.
INSERT INTO DENCOMUNES (GRUPO, PRIORIDAD, NUMREGISTRO, NOMBRECOMERCIAL, CONCESIONARIOS, NOMBRESCOMUNES, FECHAACEPTACION) VALUES
('6', '6', '21900', 'Spinela 48 SC', 'Kenogard', 'Spinkeno 48 SC', '10/01/2020'),
('3', '3', '21901', 'Botrix 50 WG', 'Nufarm España', 'Botrinu 50 WG', '15/03/2019'),
('2', '2', '21901', 'Botrix 50 WG', 'Massó', 'Botrimas 50 WG', '02/09/2019'),
('2', '2', '21903', 'Lambra 10 CS', 'Massó', 'Lambramas 10 CS', '20/06/2018');

INSERT INTO TIPOFUNCION (NOMBRE) VALUES ('Acaricida'), ('Fitorregulador'), ('Fungicida'), ('Herbicida'), ('Insecticida');

INSERT INTO MATERIAACTIVA (NOMBRE) VALUES ('Abamectina'), ('Aceite de parafina'), ('Ácido giberélico'), ('Azufre'),
('Butóxido de piperonilo'), ('Ciprodinil'), ('Deltametrina'), ('Fludioxonil'), ('Fosetil-aluminio'), ('Glifosato'),
('Lambda-cihalotrin'), ('Mancozeb'), ('Oxicloruro de cobre'), ('Piretrinas'), ('Spinosad'), ('Tebuconazol');

INSERT INTO AMBITOS (NOMBRE) VALUES ('Agrícola'), ('Jardinería exterior doméstica'), ('Parques y jardines');

INSERT INTO TITULAR (NOMBRE) VALUES ('Agroquímica Ejemplo S.A.'), ('ARYSTA LIFESCIENCE BENELUX SPRL'), ('Demo Cultivos S.L.'),
('Kenogard'), ('Massó'), ('Nufarm España');

INSERT INTO CULTIVOS (NOMBRE) VALUES ('Cítricos'), ('Lechuga'), ('Manzano'), ('Olivo'), ('Patata'), ('Tomate'), ('Trigo'), ('Vid');

INSERT INTO PLAGAS (NOMBRE) VALUES ('Alternaria'), ('Araña roja'), ('Botritis'), ('Carpocapsa'), ('Cochinillas'),
('Cuajado de frutos'), ('Escarabajo de la patata'), ('Malas hierbas'), ('Mildiu'), ('Minador'), ('Mosca del olivo'),
('Oidio'), ('Podredumbre de cuello'), ('Polilla del racimo'), ('Pulgones'), ('Repilo'), ('Roya'), ('Trips');
